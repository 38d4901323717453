// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class EmbossFilter extends BasicFilter {
	private float intensity;

	public EmbossFilter(float intensity) {
		this.intensity = intensity;
	}
}
