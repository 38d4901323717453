// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.output;

import android.content.Context;
import android.graphics.Bitmap;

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
		JPGFileEndpoint.save(context, frame == null ? null : ImageHelper.rotate(frame, degree), path);
	}
}
