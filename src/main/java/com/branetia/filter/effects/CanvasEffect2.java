/*
 * Defines the canvas2 effect, which uses a ColoredCrosshatchFilter over the same paint2 drawable
 * as canvas1 and offers saturation, contrast and brightness handles.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.ColoredCrosshatchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CanvasEffect2 extends MyEffect {

	public CanvasEffect2(Context context) {
		name = "canvas2";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_canvas2;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		addSaturationHandle(context, linearLayout, filter);
		addContrastHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}

	/**
	 * The filter field is set here too, so the constructor's assignment stores the same object
	 * again.
	 */
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new ColoredCrosshatchFilter(context, R.drawable.paint2, 1);
		return filter;
	}
}
