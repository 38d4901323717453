// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class LuminanceThresholdFilter extends BasicFilter {
	private float threshold;

	public LuminanceThresholdFilter(float threshold) {
		this.threshold = threshold;
	}
}
