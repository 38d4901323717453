/*
 * Adds a setPageTransformer overload that builds the transformer from its class through the
 * no-argument constructor, passing reflection failures on to the caller.
 */
package com.branetia.cartoon.photo.prisma.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose page transformer can be given as a class.
 */
public class ExtendedViewPager extends ViewPager {
	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageTransformer(boolean reverseDrawingOrder,
			Class<? extends ViewPager.PageTransformer> transformer)
			throws InstantiationException, IllegalAccessException {
		setPageTransformer(reverseDrawingOrder, transformer.newInstance());
	}
}
