/*
 * Defines the effect shown as "cartoon+", backed by MyCartoonFilter, with saturation, levels and
 * brightness handles in that order.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.MyCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class CartoonEdgeEffect extends MyEffect {

	public CartoonEdgeEffect(Context context) {
		name = "cartoon+";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_cartoon_plus;
	}
	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout){
		addSaturationHandle(context, linearLayout, filter);
		addLevelsHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}
	/**
	 * The true flag is passed to MyCartoonFilter unchanged, and the new filter also replaces the
	 * effect's filter field.
	 */
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new MyCartoonFilter(context,true);
		return filter;
	}
}
