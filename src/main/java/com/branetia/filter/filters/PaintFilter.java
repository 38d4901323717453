/*
 * Runs adjustments, an unsharp mask and a fast Kuwahara smoothing in sequence. The result is mixed
 * with a texture built from the given context, resource and scale. Only the adjustments stage
 * receives parameter calls; the sharpening amount and smoothing radius stay fixed.
 */
package com.branetia.filter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class PaintFilter extends GroupFilter {

	BasicAdjustmentsFilter adjustments;
	
	public PaintFilter(Context context, int textureResource,int scale) {
		
		super();
		adjustments = new BasicAdjustmentsFilter();
		UnsharpMaskFilter unsharp = new UnsharpMaskFilter(1.0f,6f);
		// All three constructor arguments are used only here, to build the texture mix stage.
		BasicFilter mix = new TextureMixFilter(context,textureResource,scale);
		FastKuwaharaFilter kuwahara = new FastKuwaharaFilter(2);
		adjustments.addTarget(unsharp);
		unsharp.addTarget(kuwahara);
		kuwahara.addTarget(mix);
		mix.addTarget(this);
		registerInitialFilter(adjustments);
		registerFilter(kuwahara);
		registerFilter(unsharp);
		registerTerminalFilter(mix);
		
	}
	@Override
	public float getParameter(String name) {
		return adjustments.getParameter(name);
	}
	@Override
	public void setParameter(String name, float value) {
		adjustments.setParameter(name,value);
	}
}
