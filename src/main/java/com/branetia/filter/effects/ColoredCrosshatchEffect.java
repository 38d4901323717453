/*
 * Defines the effect named "sketch4", a GenericSketchFilter over the pencil drawable in NOBLACK
 * mode.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ColoredCrosshatchEffect extends MyEffect {

	public ColoredCrosshatchEffect(Context context) {
		name = "sketch4";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_sketch4;
		
	}

	/**
	 * Handles come in the order contrast, saturation, brightness, unlike the saturation-first
	 * order of sketch2.
	 */
	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		addContrastHandle(context, linearLayout, filter);
		addSaturationHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}

	/**
	 * Starts the filter at saturation 0, contrast 7 and brightness 8, and stores it in the filter
	 * field before returning it.
	 */
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new GenericSketchFilter(context, R.drawable.pencil, 1, NOBLACK, false);
		filter.setParameter(SATURATION,0f);
		filter.setParameter(CONTRAST,7f);
		filter.setParameter(BRIGHTNESS,8f);
		return filter;
	}

}
