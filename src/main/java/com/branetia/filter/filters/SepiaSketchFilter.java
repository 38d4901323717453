/*
 * Gives a sepia pencil look: adjustments feed a mono unsharp mask, then a mild four-texture mix,
 * then a sepia tone. Only brightness and contrast are forwarded to the adjustments stage.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SepiaFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class SepiaSketchFilter extends GroupFilter {

	BasicAdjustmentsFilter basic;
	SepiaFilter sepia;
	public SepiaSketchFilter(Context context, int textureResource,int scale) {
		
		super();
		basic = new BasicAdjustmentsFilter();
		
		MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(1,1.0f);
		
		// The context, texture resource and scale are used only by this mixing stage.
		BasicFilter mix = new FourTextureFilterMild(context,textureResource,scale);
		
		sepia = new SepiaFilter();
		
		basic.addTarget(sharp);
		
		sharp.addTarget(mix);
		
		mix.addTarget(sepia);
		sepia.addTarget(this);
		
		registerInitialFilter(basic);
		registerFilter(sharp);
		registerFilter(mix);
		registerTerminalFilter(sepia);
		
	}
	
	@Override
	public float getParameter(String name) {
		// Names other than brightness and contrast read as 0.
		float res = 0;
		if(name.equals(MyEffect.BRIGHTNESS)) {
			res = basic.getParameter(name);
		}else if(name.equals(MyEffect.CONTRAST)){
			res = basic.getParameter(name);
		}
		return res;
	}
	@Override
	public void setParameter(String name, float value) {
		// Any other name is ignored, so those adjustment settings stay at their defaults.
		if(name.equals(MyEffect.BRIGHTNESS)) {
			basic.setParameter(name, value);
		}else if(name.equals(MyEffect.CONTRAST)){
			basic.setParameter(name, value);
		}
	}
	
}
