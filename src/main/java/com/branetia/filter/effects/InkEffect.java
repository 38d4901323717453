/*
 * Wraps an InkFilter made from the ink drawable as a selectable effect with its own icon, and
 * offers contrast and brightness sliders bound to that filter.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.InkFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class InkEffect extends MyEffect {

	public InkEffect(Context context) {
		name = "ink";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_ink;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Each call replaces the held filter, and slider rows already built keep the filter they
		// were given.
		filter = new InkFilter(context, R.drawable.ink, 1);
		return filter;
	}
	
	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		addContrastHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);
	}

}
