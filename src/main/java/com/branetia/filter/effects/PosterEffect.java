/*
 * Wraps a PosterFilter as an effect named crazy, presetting its saturation and brightness, and
 * offers levels, contrast, saturation and brightness sliders.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.PosterFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PosterEffect extends MyEffect {

	public PosterEffect(Context context) {
		name = "crazy";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_crazy;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new PosterFilter(context);
		// These presets show in the sliders built later, so saturation starts at 6 of 20 and
		// brightness at 5 of 10.
		filter.setParameter(SATURATION, 6.0f);
		filter.setParameter(BRIGHTNESS, 5.0f);
		return filter;
	}
	
	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		addLevelsHandle(context, viewgroup, filter);
		addContrastHandle(context, viewgroup, filter);
		addSaturationHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);
	}

}
