/*
 * Produces a high-contrast black and white image. Basic adjustments feed a mono unsharp mask, and
 * the result is thresholded on luminance at 0.4. Every parameter call is forwarded to the
 * adjustments stage.
 */
package com.branetia.filter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.LuminanceThresholdFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

/**
 * The context argument is not read by the constructor.
 */
public class NoirFilter extends GroupFilter {

	BasicAdjustmentsFilter adjustments;
	
	public NoirFilter(Context context) {
		
		super();
		adjustments = new BasicAdjustmentsFilter();
		BasicFilter mono = new MonoUnsharpMaskFilter(1,2.0f);
		LuminanceThresholdFilter luminance = new LuminanceThresholdFilter(0.4f);
		adjustments.addTarget(mono);
		mono.addTarget(luminance);
		luminance.addTarget(this);
		
		registerInitialFilter(adjustments);
		registerFilter(mono);
		registerTerminalFilter(luminance);


	}
	@Override
	public float getParameter(String name) {
		return adjustments.getParameter(name);
	}
	@Override
	public void setParameter(String name, float value) {
		adjustments.setParameter(name, value);
	}
}
