/*
 * Wraps a NoirFilter built with the given context as an effect with its own icon, and offers
 * contrast and brightness sliders bound to that filter.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.NoirFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class NoirEffect extends MyEffect {

	public NoirEffect(Context context) {
		name="noir";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_noir;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new NoirFilter(context);
		return filter;
	}
	
	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		// Both rows span 0 to 10.
		addContrastHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);
	}
}
