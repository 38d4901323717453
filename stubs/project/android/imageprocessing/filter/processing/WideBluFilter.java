// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class WideBluFilter extends BasicFilter {
	private float blur;

	public WideBluFilter(float blur) {
		this.blur = blur;
	}

	public void setBlur(float blur) {
		this.blur = blur;
	}
}
