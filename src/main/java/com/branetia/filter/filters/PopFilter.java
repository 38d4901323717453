package com.branetia.filter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.EmbossFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

/**
 * Flattens the adjusted image into toon tones and then embosses it. Only the adjustments stage is
 * exposed to parameter calls.
 */
public class PopFilter extends GroupFilter {
	BasicAdjustmentsFilter adjustments;
	public PopFilter(Context context) {
		super();
		// Held as BasicFilter because no toon setter is called after construction.
		BasicFilter cartoon = new SmoothToonFilter(0.35f,0.5f,4f);
		EmbossFilter emboss = new EmbossFilter(2f);
		adjustments = new BasicAdjustmentsFilter();
		adjustments.addTarget(cartoon);
		cartoon.addTarget(emboss);
		emboss.addTarget(this);
		registerInitialFilter(adjustments);
		registerFilter(cartoon);
		registerTerminalFilter(emboss);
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
