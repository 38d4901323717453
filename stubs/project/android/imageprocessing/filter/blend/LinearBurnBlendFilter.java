// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

/** Two-input blend: slot 0 is the base, slot 1 the layer. */
public class LinearBurnBlendFilter extends MultiInputFilter {
	public LinearBurnBlendFilter() {
		super(2);
	}
}
