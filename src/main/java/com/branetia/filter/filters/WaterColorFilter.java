/*
 * Chains adjustments → Kuwahara with radius 3 → wide blur → water texture mix → saturation. The
 * last stage sends its output to the group itself. getParameter and setParameter pass contrast to
 * the adjustments filter and show saturation on a ×10 scale. Any other name reads as 0 and is
 * ignored when set.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.processing.WideBluFilter;

/**
 * Watercolour: flat colour patches (Kuwahara), softened edges, the water texture mixed in and a
 * saturation pass. Contrast goes to the adjustments stage.
 */
public class WaterColorFilter extends GroupFilter {
	BasicAdjustmentsFilter adjustments;
	SaturationFilter color;
	/**
	 * Holds the factor given to SaturationFilter. The settings scale is ten times this, so the
	 * default 1.2 reads as 12.
	 */
	float saturation = 1.2f;

	public WaterColorFilter(Context context) {
		super();
		adjustments = new BasicAdjustmentsFilter();
		FastKuwaharaFilter kuwahara = new FastKuwaharaFilter(3);
		WideBluFilter blur = new WideBluFilter(0.002f);
		BasicFilter mix = new TextureMixFilter(context, R.drawable.water, 1);
		color = new SaturationFilter(saturation);
		adjustments.addTarget(kuwahara);
		kuwahara.addTarget(blur);
		blur.addTarget(mix);
		mix.addTarget(color);
		color.addTarget(this);

		// Adjustments is registered as the initial filter and saturation as the terminal one, so
		// input enters and output leaves at the chain's ends.
		registerInitialFilter(adjustments);
		registerFilter(kuwahara);
		registerFilter(blur);
		registerFilter(mix);
		registerTerminalFilter(color);
	}

	@Override
	public float getParameter(String name) {
		float res = 0;
		if(name.equals(MyEffect.CONTRAST)) {
			res = adjustments.getParameter(name);
		}else if(name.equals(MyEffect.SATURATION)) {
			res = saturation*10;
		}
		return res;
	}

	@Override
	public void setParameter(String name, float value) {
		if(name.equals(MyEffect.CONTRAST)) {
			adjustments.setParameter(name, value);
		}else if(name.equals(MyEffect.SATURATION)) {
			// For example, a setting of 15 becomes a factor of 1.5.
			saturation = value/10;
			color.setSaturation(saturation);
		}
	}
}
