/*
 * Builds a poster look: the adjusted image is blurred, split into flat tones by a steep tone
 * curve, and then desaturated. LEVELS and SATURATION are held in fields and pushed into the blur
 * and saturation stages. CONTRAST and BRIGHTNESS pass through to the adjustments stage, and any
 * other name reads as 0 and is ignored when set.
 */
package com.branetia.filter.filters;

import android.content.Context;
import android.graphics.Point;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.colour.ToneCurveFilter;
import project.android.imageprocessing.filter.processing.WideBluFilter;

public class PosterFilter extends GroupFilter {
	BasicAdjustmentsFilter adjustments;
	WideBluFilter blur;
	SaturationFilter color;
	/**
	 * LEVELS reads as blursize times 1000, so the default 0.003 shows as 3.
	 */
	float blursize = 0.003f;
	float saturation = 0.8f;
	public PosterFilter(Context context) {
		super();
		blur = new WideBluFilter(blursize);
		// The same points go to all four curve arguments. Each curve stays at 0 up to input 122
		// and jumps to 255 at 123, so tones split sharply around the middle.
		BasicFilter curve = new ToneCurveFilter(new Point[] {
	            new Point(122, 0), new Point(123, 255), new Point(255, 255)
	        },new Point[] {
	            new Point(122, 0), new Point(123, 255), new Point(255, 255)
	        },new Point[] {
	            new Point(122, 0), new Point(123, 255), new Point(255, 255)
	        },new Point[] {
	            new Point(122, 0), new Point(123, 255), new Point(255, 255)
	        });
		adjustments = new BasicAdjustmentsFilter();
		color = new SaturationFilter(saturation);
		adjustments.addTarget(blur);
		blur.addTarget(curve);
		curve.addTarget(color);
		color.addTarget(this);
		
		registerInitialFilter(adjustments);
		registerFilter(blur);
		registerFilter(curve);
		registerTerminalFilter(color);
	}
	@Override
	public float getParameter(String name) {
		float res = 0;
		if(name.equals(MyEffect.LEVELS)) {
			// Inverse of the setter: 0.003 × 1000 = 3.
			res = blursize*1000;
		}else if(name.equals(MyEffect.CONTRAST)) {
			res = adjustments.getParameter(MyEffect.CONTRAST);
		}else if(name.equals(MyEffect.BRIGHTNESS)){
			res = adjustments.getParameter(MyEffect.BRIGHTNESS);
		}else if(name.equals(MyEffect.SATURATION)) {
			res = saturation*10;
		}
		
		return res;
	}
	@Override
	public void setParameter(String name, float value) {
		
		if(name.equals(MyEffect.LEVELS)) {
			// A value of 5 gives a blur size of 0.005.
			blursize = value/1000;
			blur.setBlur(blursize);
		}else if(name.equals(MyEffect.CONTRAST)) {
			adjustments.setParameter(MyEffect.CONTRAST,value);
		}else if(name.equals(MyEffect.BRIGHTNESS)){
			adjustments.setParameter(MyEffect.BRIGHTNESS,value);
		}else if(name.equals(MyEffect.SATURATION)) {
			// The default 0.8 reads as 8, and setting 8 restores it.
			saturation = value/10;
			color.setSaturation(saturation);
		}
		
	}
}
