/*
 * A horizontal row whose measured height is always replaced by 0.6 of its measured width, whatever
 * height the parent offered.
 */
package com.branetia.cartoon.photo.prisma.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HomeLayout extends LinearLayout {

	public HomeLayout(Context context) {
		super(context);
	}

	public HomeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public HomeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
	}
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	setOrientation(LinearLayout.HORIZONTAL);
	// For example, a row measured at 1080 pixels wide gets 648 pixels of height.
	setMeasuredDimension(getMeasuredWidth(), (int)(getMeasuredWidth()*0.6f));
	}

}
