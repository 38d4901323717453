package com.branetia.cartoon.photo.prisma.views;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The pinch-zoomable image of one viewer page.
 */
public class TouchImageView extends ImageViewTouch {
	/**
	 * Only the layout constructor is provided.
	 */
	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
