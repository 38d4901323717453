// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class SmoothToonFilter extends BasicFilter {
	private float threshold, smoothing, levels;

	public SmoothToonFilter(float threshold, float smoothing, float levels) {
		this.threshold = threshold;
		this.smoothing = smoothing;
		this.levels = levels;
	}

	public void setLevels(float levels) {
		this.levels = levels;
	}
}
