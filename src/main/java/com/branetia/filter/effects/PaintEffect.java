/*
 * Wraps a PaintFilter over the paint1 drawable as an effect with its own icon, and offers
 * saturation, contrast and brightness sliders bound to that filter.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.PaintFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PaintEffect extends MyEffect {

	public PaintEffect(Context context) {
		name = "paint";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_paint;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new PaintFilter(context, R.drawable.paint1, 1);
		return filter;
	}
	
	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		// Rows appear in call order, with saturation (0 to 20) above contrast and brightness (0 to
		// 10).
		addSaturationHandle(context, viewgroup, filter);
		addContrastHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);		
	}
}
