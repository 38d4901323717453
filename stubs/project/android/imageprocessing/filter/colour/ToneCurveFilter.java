// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter.colour;

import android.graphics.Point;

import project.android.imageprocessing.filter.BasicFilter;

public class ToneCurveFilter extends BasicFilter {
	private Point[] rgb, red, green, blue;

	public ToneCurveFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
		this.rgb = rgb;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
