// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * Holds the root renderers (the inputs). Each draw first destroys the filters queued for it, then
 * lets every root publish its current frame down its graph.
 */
public class FastImageProcessingPipeline {
	private final List<GLTextureOutputRenderer> rootRenderers = new ArrayList<GLTextureOutputRenderer>();
	private final List<BasicFilter> filtersToDestroy = new ArrayList<BasicFilter>();
	private boolean rendering;

	public FastImageProcessingPipeline() {
	}

	public FastImageProcessingPipeline(Context context) {
	}

	public synchronized void addRootRenderer(GLTextureOutputRenderer renderer) {
		rootRenderers.add(renderer);
	}

	public synchronized void startRendering() {
		rendering = true;
	}

	public synchronized void pauseRendering() {
		rendering = false;
	}

	public synchronized void addFilterToDestroy(BasicFilter filter) {
		filtersToDestroy.add(filter);
	}

	synchronized void drawFrame() {
		if (!rendering) {
			return;
		}
		for (BasicFilter filter : filtersToDestroy) {
			filter.destroy();
		}
		filtersToDestroy.clear();
		for (GLTextureOutputRenderer root : new ArrayList<GLTextureOutputRenderer>(rootRenderers)) {
			root.drawFrame();
		}
	}
}
