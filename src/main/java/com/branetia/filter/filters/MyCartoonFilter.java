/*
 * Builds a cartoon look as a graph of stage filters, in one of two variants chosen by the mild
 * flag. In both variants a monochrome tint feeds a smooth toon stage, and the toon output is
 * blended with an edge source. That result is then colour-blended with a saturated copy of the
 * input before it reaches the group output. Saturation, levels and brightness are mapped from a
 * slider scale onto fields and pushed straight into the live stage filters.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.DarkenBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

public class MyCartoonFilter extends GroupFilter {
	MonochromeFilter mono;
	SmoothToonFilter toon;
	/**
	 * Level count handed to the toon stage; the LEVELS parameter shows it offset by 3.
	 */
	int levels = 5;
	float saturation = 1.3f;
	SaturationFilter color;
	float br;
	public MyCartoonFilter(Context context,boolean mild) {
		super();
		BasicFilter pencil;
		SoftLightBlendFilter soft ;
		DarkenBlendFilter darken;
		ColourBlendFilter colour;
		if(!mild) {
			br = 0.35f;
			mono = new MonochromeFilter(new float[] { br, br, br }, 1.0f);
			AdaptiveThresholdFilter adapt = new AdaptiveThresholdFilter();
			toon = new SmoothToonFilter(0.27f, 0.9f,levels);
			soft = new SoftLightBlendFilter();
			mono.addTarget(toon);
			toon.addTarget(soft);
			adapt.addTarget(soft);
			// Fixes the blend slots: the toon image goes in slot 0 and the threshold edges in slot
			// 1.
			soft.registerFilterLocation(toon, 0);
			soft.registerFilterLocation(adapt, 1);
			color = new SaturationFilter(saturation);
			colour = new ColourBlendFilter();
			soft.addTarget(colour);
			color.addTarget(colour);
			colour.addTarget(this);
			colour.registerFilterLocation(soft, 0);
			colour.registerFilterLocation(color, 1);
			// The threshold, the tint and the saturation branch each take the group input
			// directly.
			registerInitialFilter(adapt);
			registerInitialFilter(mono);
			registerInitialFilter(color);
			registerFilter(toon);
			registerFilter(soft);
			registerTerminalFilter(colour);
		}else {
			
			// Mild variant: a brighter tint, softer toon settings, and a darken blend with the
			// pencil filter instead of the soft light blend with threshold edges.
			br = 0.6f;
			mono = new MonochromeFilter(new float[] { br, br, br }, 1.0f);
			pencil = new MildColoredPencilFilter();
			toon = new SmoothToonFilter(0.17f, 0.7f,levels);
			darken = new DarkenBlendFilter();
			mono.addTarget(toon);
			toon.addTarget(darken);
			pencil.addTarget(darken);
			darken.registerFilterLocation(toon, 0);
			darken.registerFilterLocation(pencil, 1);
			color = new SaturationFilter(saturation);
			colour = new ColourBlendFilter();
			darken.addTarget(colour);
			color.addTarget(colour);
			colour.addTarget(this);
			colour.registerFilterLocation(darken, 0);
			colour.registerFilterLocation(color, 1);
			registerInitialFilter(pencil);
			registerInitialFilter(mono);
			registerInitialFilter(color);
			registerFilter(toon);
			registerFilter(darken);
			registerTerminalFilter(colour);
		}
		
	}
	
	@Override
	public float getParameter(String name) {
		float res = 0;
		if(name.equals(MyEffect.SATURATION)) {
			// Slider scale is ten times the factor, so the default 1.3 reads as 13.
			res = saturation*10;
		}else if(name.equals(MyEffect.LEVELS)) {
			// Default 5 levels reads as 2.
			res = levels - 3;
		}else if(name.equals(MyEffect.BRIGHTNESS)) {
			res = br*10;
		}
		return res;
	}
	@Override
	public void setParameter(String name, float value) {
		if(name.equals(MyEffect.SATURATION)) {
			saturation = value/10;
			color.setSaturation(saturation);
		}else if(name.equals(MyEffect.LEVELS)) {
			// The cast truncates, so a value of 2.7 gives (int)5.7 = 5 levels.
			levels = (int)(value + 3);
			toon.setLevels(levels);
			
		}else if(name.equals(MyEffect.LEVELS)) {
			levels = (int)(value + 3);
			toon.setLevels(levels);
		}else if(name.equals(MyEffect.BRIGHTNESS)) {
			// A value of 6 gives 0.6, applied equally to all three tint channels.
			br = value/10;
			mono.setColorls(br,br,br);
		}
	}
}
