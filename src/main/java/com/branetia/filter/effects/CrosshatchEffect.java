/*
 * Defines the "sketch3" effect, a CrosshatchFilter over the graphite drawable with a last argument
 * of 3, offering contrast and brightness handles only.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.CrosshatchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CrosshatchEffect extends MyEffect {

	public CrosshatchEffect(Context context) {
		name = "sketch3";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_sketch3;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		
		addContrastHandle(context, linearLayout, filter);
		
		addBrightnessHandle(context, linearLayout, filter);
	}
	/**
	 * Rebuilds the filter field on every call; no parameters are preset.
	 */
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new CrosshatchFilter(context, R.drawable.graphite, 3);
		return filter;
	}
}
