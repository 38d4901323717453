/*
 * Builds an ink look: the input goes through BasicAdjustmentsFilter and a mono unsharp mask, and
 * also through RangeSketchFilter. The two results are colour-burn blended, and the burn result is
 * turned into a tile pattern by FourTextureFilter. All parameter reads and writes go to the
 * adjustments filter.
 */
package com.branetia.filter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class InkFilter extends GroupFilter {

	BasicAdjustmentsFilter adjustments;

	public InkFilter(Context ctx, int textureResource, int scale) {
		RangeSketchFilter range = new RangeSketchFilter();
		adjustments = new BasicAdjustmentsFilter();
		MonoUnsharpMaskFilter unsharp = new MonoUnsharpMaskFilter(1, 2.0f);
		ColourBurnBlendFilter burn = new ColourBurnBlendFilter();
		BasicFilter four = new FourTextureFilter(ctx, textureResource, scale);
		adjustments.addTarget(unsharp);
		unsharp.addTarget(burn);range.addTarget(burn);
		burn.addTarget(four);
		// The sharpened image is the burn base in slot 0; the range sketch is slot 1.
		burn.registerFilterLocation(unsharp, 0);burn.registerFilterLocation(range, 1);
		four.addTarget(this);
		registerInitialFilter(adjustments);
		registerInitialFilter(range);
		registerFilter(unsharp);
		registerFilter(burn);
		registerTerminalFilter(four);
	}
	@Override
	public float getParameter(String key) {
		// Every key is handled by the adjustments filter, including ones it may not know.
		return adjustments.getParameter(key);
	}
	
	@Override
	public void setParameter(String key, float value) {
		adjustments.setParameter(key, value);
	}

}
