package com.branetia.filter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class PaintFilter extends GroupFilter {

	BasicAdjustmentsFilter adjustments;
	
	public PaintFilter(Context context, int drawable1,int drawable2) {
		
		super();
		adjustments = new BasicAdjustmentsFilter();
		UnsharpMaskFilter unsharp = new UnsharpMaskFilter(1.0f,6f);
		BasicFilter mix = new TextureMixFilter(context,drawable1,drawable2);
		FastKuwaharaFilter kuswahara = new FastKuwaharaFilter(2);
		adjustments.addTarget(unsharp);
		unsharp.addTarget(kuswahara);
		kuswahara.addTarget(mix);
		mix.addTarget(this);
		registerInitialFilter(adjustments);
		registerFilter(kuswahara);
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
