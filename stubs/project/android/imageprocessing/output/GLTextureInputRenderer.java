// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.output;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** A frame target: receives the stand-in texture id of each frame its source publishes. */
public interface GLTextureInputRenderer {
	void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}
