/*
 * Defines the coal effect: a GenericSketchFilter over the coal drawable in NOBLACK mode, started
 * with contrast 7 and saturation 0.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CoalEffect extends MyEffect {

	public CoalEffect(Context context) {
		name = "coal";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_coal;
	}

	/**
	 * Only contrast and brightness get handles, so no handle is offered for the saturation of 0
	 * set below.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		addContrastHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new GenericSketchFilter(context, R.drawable.coal, 1, NOBLACK,
				false);
		filter.setParameter(CONTRAST, 7f);
		 filter.setParameter(SATURATION, 0f);
		return filter;
	}
}
