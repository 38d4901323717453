// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/** A frame source: hands each frame it publishes to all of its targets. */
public abstract class GLTextureOutputRenderer {
	private final List<GLTextureInputRenderer> targets = new CopyOnWriteArrayList<GLTextureInputRenderer>();
	/** Size of the source before rotation; inputs set it. */
	protected int width, height;
	private int rotations;
	private Bitmap lastFrame;
	private int lastTexture;

	public void addTarget(GLTextureInputRenderer target) {
		targets.add(target);
	}

	public void removeTarget(GLTextureInputRenderer target) {
		targets.remove(target);
	}

	public int getWidth() {
		return rotations % 2 == 0 ? width : height;
	}

	public int getHeight() {
		return rotations % 2 == 0 ? height : width;
	}

	public void rotateCounterClockwise90Degrees(int times) {
		rotations += times;
	}

	/** Called by the pipeline on its roots at each draw; a root publishes its current frame. */
	public void drawFrame() {
	}

	public void destroy() {
		lastFrame = null;
	}

	protected void publish(Bitmap frame, boolean newData) {
		// A frame published again keeps its texture id, so the id map grows only with new bitmaps.
		if (frame != lastFrame) {
			lastFrame = frame;
			lastTexture = ImageHelper.bitmapToTexture(frame);
		}
		for (GLTextureInputRenderer target : targets) {
			target.newTextureReady(lastTexture, this, newData);
		}
	}
}
