/*
 * Defines "grunge2", which reuses the grunge drawable of grunge1 but through an
 * AdjustableLineSketchFilter, built with no extra numeric argument.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.AdjustableLineSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class GrungeEffect2 extends MyEffect {

	public GrungeEffect2(Context context) {
		name = "grunge2";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_grunge2;
	}

	/**
	 * Contrast and brightness are the only handles; no saturation control is offered.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		addContrastHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new AdjustableLineSketchFilter(context, R.drawable.grunge);
		return filter;
	}
}
