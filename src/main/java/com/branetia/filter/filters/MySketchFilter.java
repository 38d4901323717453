/*
 * Chains basic adjustments, a mono unsharp mask and a grey monochrome tint at 0.4 intensity.
 * Parameter reads and writes go to the adjustments stage, and setTint recolours the final stage.
 */
package com.branetia.filter.filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class MySketchFilter extends GroupFilter {
	MonochromeFilter tint;
	BasicAdjustmentsFilter adjustments;
	
	public MySketchFilter() {
		super();
		adjustments = new BasicAdjustmentsFilter();
		tint = new MonochromeFilter(new float[]{.5f,.5f,.5f},0.4f);
		
		MonoUnsharpMaskFilter unsharp = new MonoUnsharpMaskFilter(1,1.0f);
		adjustments.addTarget(unsharp);
		unsharp.addTarget(tint);
		tint.addTarget(this);
		
		registerInitialFilter(adjustments);
		registerFilter(unsharp);
		
		
		registerTerminalFilter(tint);
	}
	@Override
	public float getParameter(String name) {
		return adjustments.getParameter(name);
	}
	@Override
	public void setParameter(String name, float value) {
		
		adjustments.setParameter(name,value);
	}
	public void setTint(float red,float green,float blue) {
		// Takes 0–255 channel values and scales them to 0–1, so 128 becomes about 0.502.
		tint.setColorls(red/255.0f, green/255.0f, blue/255.0f);
	}
}
