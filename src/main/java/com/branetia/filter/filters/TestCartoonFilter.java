/*
 * Chains an unsharp mask, a smooth toon stage with a high level count, and a fast Kuwahara
 * smoothing. The result goes through a generic sketch stage that uses the water drawable. A
 * saturation value is kept on the slider scale but is applied only when a saturation stage is
 * present.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class TestCartoonFilter extends GroupFilter {
	SaturationFilter color;
	/**
	 * Read back as saturation times 10, so the default reads as 10.
	 */
	float saturation = 1.0f;
	public TestCartoonFilter(Context context) {
		super();
		UnsharpMaskFilter unsharp = new UnsharpMaskFilter(1.0f,5);
		// The arguments after the drawable are passed as given; the sketch stage decides how they
		// are used.
		BasicFilter colour = new GenericSketchFilter(context,R.drawable.water,2,MyEffect.NORMAL,true);
		SmoothToonFilter cartoon = new SmoothToonFilter(0.3f, 1.0f, 45.0f);
		FastKuwaharaFilter kuwahara = new FastKuwaharaFilter(2);
		
		unsharp.addTarget(cartoon);
		cartoon.addTarget(kuwahara);
		kuwahara.addTarget(colour);
		
		colour.addTarget(this);
		registerInitialFilter(unsharp);
		registerFilter(kuwahara);
		registerFilter(cartoon);
		
		registerTerminalFilter(colour);
	}
	@Override
	public float getParameter(String name) {
		float res = 0;
		if(name.equals(MyEffect.SATURATION)) {
			res = saturation*10;
		}else if(name.equals(MyEffect.LEVELS)) {
		}
		return res;
	}
	@Override
	public void setParameter(String name, float value) {
		if(name.equals(MyEffect.SATURATION)) {
			// The value is always stored, but it is only passed on when the color field is
			// non-null.
			saturation = value/10;
			if (color != null) color.setSaturation(saturation);
		}else if(name.equals(MyEffect.LEVELS)) {
		}
	}
}
