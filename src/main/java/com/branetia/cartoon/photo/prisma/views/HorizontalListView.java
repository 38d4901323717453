package com.branetia.cartoon.photo.prisma.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * An AdapterView that lays its items out in one scrolling row.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {
	/**
	 * Only the attribute-set constructor exists, so the view comes from a layout.
	 */
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
