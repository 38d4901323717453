/*
 * Wraps a PopFilter as an effect with its own icon, and offers saturation, contrast and brightness
 * sliders bound to that filter.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.PopFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PopEffect extends MyEffect {

	public PopEffect() {
		name = "pop";
		// No context is available here, so the PopFilter is built with null.
		filter = getNewFilter(null);
		drawableid = R.drawable.ic_pop;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new PopFilter(context);
		return filter;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		addSaturationHandle(context, viewgroup, filter);
		addContrastHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);
	}

}
