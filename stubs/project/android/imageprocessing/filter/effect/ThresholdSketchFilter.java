// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class ThresholdSketchFilter extends BasicFilter {
	private float threshold;

	public ThresholdSketchFilter(float threshold) {
		this.threshold = threshold;
	}
}
