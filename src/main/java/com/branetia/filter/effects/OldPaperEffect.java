/*
 * Wraps a SepiaSketchFilter over the paper drawable as an effect named oldpaper with its own icon,
 * and offers contrast and brightness sliders bound to that filter.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.SepiaSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class OldPaperEffect extends MyEffect {

	public OldPaperEffect(Context context) {
		name = "oldpaper";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_oldpaper;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Each call replaces the held filter, and rows already built keep the old one.
		filter = new SepiaSketchFilter(context, R.drawable.paper, 4);
		return filter;
	}
	
	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		addContrastHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);
	}

}
