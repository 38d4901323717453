// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Hands each frame it receives to its callback as a Bitmap. */
public class BitmapOutput implements GLTextureInputRenderer {
	public interface BitmapOutputCallback {
		void bitmapCreated(Bitmap bitmap);
	}

	private final BitmapOutputCallback callback;

	public BitmapOutput(BitmapOutputCallback callback) {
		this.callback = callback;
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		callback.bitmapCreated(ImageHelper.textureToBitmap(texture));
	}
}
