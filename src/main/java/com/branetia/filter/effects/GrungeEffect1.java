/*
 * Defines "grunge1", a ColoredSketchFilter over the grunge drawable; it shares its filter class
 * with canvas1 and differs only in drawable, name and icon.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.ColoredSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class GrungeEffect1 extends MyEffect {

	public GrungeEffect1(Context context) {
		name = "grunge1";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_grunge1;
	}

	/**
	 * Saturation, contrast and brightness handles all act on the filter held in the field at the
	 * time of the call.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		addSaturationHandle(context, linearLayout, filter);
		addContrastHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new ColoredSketchFilter(context, R.drawable.grunge, 1);
		return filter;
	}
}
