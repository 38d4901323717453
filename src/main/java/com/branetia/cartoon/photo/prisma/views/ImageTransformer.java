package com.branetia.cartoon.photo.prisma.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades and shrinks a page as it moves away from the centre.
 */
public class ImageTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		// Position 0 is the centred page. From one page away on, alpha is 0 and the scale is 0.85.
		float off = Math.min(1f, Math.abs(position));
		page.setAlpha(1f - off);
		page.setScaleX(1f - 0.15f * off);
		page.setScaleY(1f - 0.15f * off);
	}
}
