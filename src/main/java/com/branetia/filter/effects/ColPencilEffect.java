/*
 * Defines the "color pencil" effect around a MildColoredPencilFilter, which is built without a
 * context or drawable.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.MildColoredPencilFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ColPencilEffect extends MyEffect {

	public ColPencilEffect(Context context) {
		name = "color pencil";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_color_pencil;
	}

	/**
	 * Brightness is the only handle this effect adds to the settings panel.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {

		addBrightnessHandle(context, linearLayout, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new MildColoredPencilFilter();
		return filter;
	}
}
