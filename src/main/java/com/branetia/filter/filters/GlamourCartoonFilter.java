/*
 * Builds a cartoon look from three branches fed by the same input: a monochrome tint passed
 * through a smooth toon filter, a MildColoredPencilFilter, and a SaturationFilter. The toon and
 * pencil outputs are soft-light blended, and that result is colour-blended with the saturated
 * copy. The parameter methods map SATURATION, LEVELS and BRIGHTNESS onto the saturation, toon
 * level count and monochrome gray.
 */
package com.branetia.filter.filters;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

public class GlamourCartoonFilter extends GroupFilter {
	float gray=0.4f;
	/**
	 * Stored as the real toon level count; the parameter API shifts it by 3, so the default 6
	 * reads as 3.
	 */
	int levels=6;

	SmoothToonFilter toon;
	SaturationFilter color;
	float saturation=1.2f;

	MonochromeFilter mono;

	public GlamourCartoonFilter() {
		mono=new MonochromeFilter(new float[]{gray,gray,gray}, 1);

		MildColoredPencilFilter gen = new MildColoredPencilFilter();
		
		toon =new SmoothToonFilter(0.27f, 1.0f, levels);
		SoftLightBlendFilter add2 = new SoftLightBlendFilter();
		
		mono.addTarget(toon);
		toon.addTarget(add2);
		// The toon output is the base in slot 0 of the soft-light blend and the pencil output is
		// slot 1.
		gen.addTarget(add2);add2.registerFilterLocation(toon, 0);add2.registerFilterLocation(gen, 1);
		color=new SaturationFilter(saturation);
		ColourBlendFilter add = new ColourBlendFilter();
		add2.addTarget(add);
		// In the final colour blend the soft-light result is slot 0 and the saturated copy slot 1;
		// gen, mono and color all receive the group input.
		color.addTarget(add);add.addTarget(this);add.registerFilterLocation(add2, 0);add.registerFilterLocation(color, 1);registerInitialFilter(gen);registerInitialFilter(mono);registerInitialFilter(color);registerFilter(toon);registerFilter(add2);registerTerminalFilter(add);
	}
	@Override
	public float getParameter(String key) {
		if (key.equals(MyEffect.SATURATION)) {
			return saturation*10;
		} else if (key.equals(MyEffect.LEVELS)) {
			// Example: levels 6 reports 3, and setParameter with 3 restores 6.
			return levels-3;
		} else if (key.equals(MyEffect.BRIGHTNESS)) {
			return gray*10f;
		} else {
			// Unrecognised keys read as 0, and setParameter ignores them.
			return 0;
		}
	}
	
	@Override
	public void setParameter(String key, float value) {
		if (key.equals(MyEffect.SATURATION)) {
			saturation=value/10.0f;
			color.setSaturation(saturation);
		} else if (key.equals(MyEffect.LEVELS)) {
			levels=(int) (value+3);
			toon.setLevels(levels);
		} else if (key.equals(MyEffect.BRIGHTNESS)) {
			gray=value/10f;
			// One value sets all three channels of the monochrome tint; e.g. 4 gives 0.4.
			mono.setColorls(gray, gray, gray);
		}
	}

}
