/*
 * Overlay-blends a brightened copy of the input, as base slot 0, with the output of
 * BurnSketchFilter(true) in slot 1; both receive the group input. BRIGHTNESS is the only
 * parameter, kept as br and shown as ten times its value.
 */
package com.branetia.filter.filters;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.OverlayBlendFilter;
import project.android.imageprocessing.filter.colour.BrightnessFilter;

public class MildColoredPencilFilter extends GroupFilter {

	/**
	 * Filter brightness offset; the default 0.2 reads as 2 through getParameter.
	 */
	float br=0.2f;

	BrightnessFilter lighter;
	public MildColoredPencilFilter() {
		BurnSketchFilter gen2 = new BurnSketchFilter(true);

		lighter=new BrightnessFilter(br);

		OverlayBlendFilter overlayBlendFilter = new OverlayBlendFilter();
		gen2.addTarget(overlayBlendFilter);
		lighter.addTarget(overlayBlendFilter);
		overlayBlendFilter.addTarget(this);
		// The brightened image must be slot 0 so it acts as the overlay base.
		overlayBlendFilter.registerFilterLocation(lighter, 0);
		overlayBlendFilter.registerFilterLocation(gen2, 1);

		registerInitialFilter(lighter);registerInitialFilter(gen2);
		registerTerminalFilter(overlayBlendFilter);
	}
	@Override
	public float getParameter(String key) {
		if (key.equals(MyEffect.BRIGHTNESS)) {
			// Any other key reads as 0, and setParameter ignores it.
			return br*10f;
		} else {
			return 0;
		}
	}
	
	@Override
	public void setParameter(String key, float value) {
		if (key.equals(MyEffect.BRIGHTNESS)) {
			// Example: value 3 gives br 0.3, which is applied to the brightness filter at once.
			br=value/10f;
			lighter.setBrightness(br);
		}
	}
}
