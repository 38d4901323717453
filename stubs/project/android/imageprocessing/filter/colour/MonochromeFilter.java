// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class MonochromeFilter extends BasicFilter {
	private float[] colour;
	private float intensity;

	public MonochromeFilter(float[] colour, float intensity) {
		this.colour = colour;
		this.intensity = intensity;
	}

	public void setColorls(float red, float green, float blue) {
		colour = new float[] { red, green, blue };
	}
}
