/*
 * Wraps a GenericSketchFilter over the chalk drawable, created in NORMAL mode, as an effect with
 * its own icon, and offers saturation, contrast and brightness sliders.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class LivelyEffect extends MyEffect{

	public LivelyEffect(Context context) {
		name="lively";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_lively;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new GenericSketchFilter(context, R.drawable.chalk, 3,NORMAL,false);
		return filter;
	}
	
	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		// Saturation comes first and spans 0 to 20, while contrast and brightness span 0 to 10, as
		// set in MyEffect.
		addSaturationHandle(context, viewgroup, filter);
		addContrastHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);
	}
}
