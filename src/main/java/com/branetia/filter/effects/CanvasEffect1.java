/*
 * Defines the canvas1 effect: a ColoredSketchFilter over the paint2 drawable, with saturation,
 * contrast and brightness handles in that order.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.ColoredSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CanvasEffect1 extends MyEffect {

	public CanvasEffect1(Context context) {
		name = "canvas1";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_canvas1;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		addSaturationHandle(context, linearLayout, filter);
		addContrastHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}

	/**
	 * Replaces the filter field and returns it, so calling this again swaps the filter that later
	 * handles are bound to.
	 */
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new ColoredSketchFilter(context, R.drawable.paint2, 1);
		return filter;
	}
}
