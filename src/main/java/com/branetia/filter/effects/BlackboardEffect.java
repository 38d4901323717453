/*
 * Names and builds the blackboard effect, whose settings panel offers contrast then brightness
 * handles bound to its filter.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.filter.filters.BlackboardFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class BlackboardEffect extends MyEffect {

	public BlackboardEffect(Context context) {
		name = "blackboard";
		filter = getNewFilter(context);
		drawableid = R.drawable.ic_blackboard;
	}
	@Override
	public void addSettingViews(Context context, LinearLayout linearLayout) {
		addContrastHandle(context, linearLayout, filter);
		addBrightnessHandle(context, linearLayout, filter);
	}
	/**
	 * Assigns the effect's filter field as well as returning it, and starts brightness at 7 over
	 * the board drawable.
	 */
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new BlackboardFilter(context, R.drawable.board, 2);
		filter.setParameter(BRIGHTNESS, 7f);
		return filter;
	}
}
