/*
 * Wraps a WaterColorFilter built with the given context as an effect with its own icon, and offers
 * contrast and saturation sliders bound to that filter.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.WaterColorFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class WaterColorEffect extends MyEffect {

	public WaterColorEffect(Context context) {
		name="watercolor";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_watercolor;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new WaterColorFilter(context);
		return filter;
	}
	
	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		// No brightness row is added here, and contrast spans 0 to 10 while saturation spans 0 to
		// 20.
		addContrastHandle(context, viewgroup, filter);
		addSaturationHandle(context, viewgroup, filter);
	}
}
