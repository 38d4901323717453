// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.output;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Keeps the last frame it received; save2media writes it, turned by degree, as a JPEG file. */
public class OnDemandJPGFileEndpoint implements GLTextureInputRenderer {
	private final Context context;
	private Bitmap frame;

	public OnDemandJPGFileEndpoint(Context context) {
		this.context = context;
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		frame = ImageHelper.textureToBitmap(texture);
	}

	public void save2media(String path, int degree, boolean option) {
		Bitmap out = frame;
		if (out != null && degree % 360 != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			out = Bitmap.createBitmap(out, 0, 0, out.getWidth(), out.getHeight(), matrix, true);
		}
		JPGFileEndpoint.save(context, out, path);
	}
}
