/*
 * A pass-through effect named none that holds a NoFilter, needs no context and adds no setting
 * sliders, since it keeps the empty default.
 */
package com.branetia.filter.effects;

import android.content.Context;

import com.branetia.cartoon.photo.prisma.R;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.NoFilter;

public class NoEffect extends MyEffect {

	public NoEffect() {
		name="none";
		filter = getNewFilter(null);
		drawableid = R.drawable.nofilter;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new NoFilter();
		return filter;
	}

}
