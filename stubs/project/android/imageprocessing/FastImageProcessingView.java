// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The view a pipeline renders for; requestRender draws one frame through that pipeline. */
public class FastImageProcessingView extends View {
	private FastImageProcessingPipeline pipeline;

	public FastImageProcessingView(Context context) {
		super(context);
	}

	public FastImageProcessingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPipeline(FastImageProcessingPipeline pipeline) {
		this.pipeline = pipeline;
	}

	/**
	 * Draws at once on the caller's thread, while GLSurfaceView's requestRender only queues a
	 * draw.
	 */
	public void requestRender() {
		if (pipeline != null) {
			pipeline.drawFrame();
		}
	}
}
