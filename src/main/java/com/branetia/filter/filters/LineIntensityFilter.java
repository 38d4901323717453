/*
 * Overlay-blends a copy of the input darkened by brightness -0.1, as base slot 0, with the output
 * of BurnSketchFilter(true) in slot 1. Both filters receive the group input, and the overlay
 * result is the group's output.
 */
package com.branetia.filter.filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.OverlayBlendFilter;
import project.android.imageprocessing.filter.colour.BrightnessFilter;

public class LineIntensityFilter extends GroupFilter {

	public LineIntensityFilter() {
		BurnSketchFilter gen = new BurnSketchFilter(true);
		BrightnessFilter lighter = new BrightnessFilter(-0.1f);
		OverlayBlendFilter overlayBlendFilter = new OverlayBlendFilter();
		gen.addTarget(overlayBlendFilter);
		lighter.addTarget(overlayBlendFilter);
		overlayBlendFilter.addTarget(this);
		// Slot order fixes which image is the overlay base; swapping the two registrations changes
		// the result.
		overlayBlendFilter.registerFilterLocation(lighter, 0);
		overlayBlendFilter.registerFilterLocation(gen, 1);

		registerInitialFilter(lighter);
		registerInitialFilter(gen);
		registerTerminalFilter(overlayBlendFilter);
	}
}
