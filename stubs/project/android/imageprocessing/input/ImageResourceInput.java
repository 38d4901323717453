// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingView;

/** An input that publishes one still bitmap at each draw. */
public class ImageResourceInput extends GLTextureOutputRenderer {
	private final Bitmap bitmap;

	public ImageResourceInput(FastImageProcessingView view, Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	@Override
	public void drawFrame() {
		publish(bitmap, true);
	}
}
