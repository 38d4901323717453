/*
 * Defines the "sketch2" effect, a GenericSketchFilter over the sketch1 drawable in NORMAL mode,
 * with saturation, contrast and brightness handles.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ColoredSketchEffect extends MyEffect {

	public ColoredSketchEffect(Context context) {
		name = "sketch2";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_sketch2;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		addSaturationHandle(context, linearLayout, filter);
		addContrastHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}

	/**
	 * Unlike sketch4 and coal, no starting parameters are set, so the filter keeps whatever values
	 * GenericSketchFilter begins with.
	 */
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new GenericSketchFilter(context, R.drawable.sketch1, 1, NORMAL, false);
		return filter;
	}
}
