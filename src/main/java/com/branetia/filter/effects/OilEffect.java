/*
 * Wraps an OilFilter as an effect with its own icon, presetting its saturation, and offers
 * contrast, saturation and brightness sliders.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.OilFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class OilEffect extends MyEffect {

	public OilEffect(Context context) {
		name = "oil";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_oil;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new OilFilter();
		// This is set before any slider is built, so the saturation row, which spans 0 to 20,
		// starts at 8.
		filter.setParameter(SATURATION, 8f);
		return filter;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		addContrastHandle(context, viewgroup, filter);
		addSaturationHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);
	}

}
