/*
 * Wraps a MySketchFilter as an effect named b&w plus with a preset contrast, and offers contrast
 * and brightness sliders plus a color bar that tints the filter.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.cartoon.photo.prisma.views.ColorSeekBar;
import com.branetia.filter.filters.MySketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class TintEffect extends MyEffect {

	public TintEffect() {
		name="b&w plus";
		filter = getNewFilter(null);
		drawableid = R.drawable.ic_b_wplus;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new MySketchFilter();
		// Contrast starts at 6, so the contrast row, which spans 0 to 10, opens at 6.
		filter.setParameter(CONTRAST, 6f);
		return filter;
	}
	
	@Override
	public void addSettingViews(Context context, LinearLayout viewgroup) {
		addContrastHandle(context, viewgroup, filter);
		addBrightnessHandle(context, viewgroup, filter);
		// The color bar starts at white and takes its colors from the material_colors array.
		ColorSeekBar colorSeekBar = new ColorSeekBar(context);
		viewgroup.addView(colorSeekBar);
		colorSeekBar.setMaxValue(100);
		colorSeekBar.setColors(R.array.material_colors);
		colorSeekBar.setColorBarValue(0xFFFFFFFF);
		colorSeekBar.setBarHeight(10f);
		colorSeekBar.setThumbHeight(30f);
		colorSeekBar.setBarMargin(10f);
		colorSeekBar
				.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
					@Override
					public void onColorChangeListener(int alpha,
							int barProgress, int color) {
						// The masks pull each channel out of the packed ARGB color and drop alpha,
						// so 0xFF336699 gives r 51, g 102 and b 153.
						int r = (color & 0x00FF0000) >> 16;
						int g = (color & 0x0000FF00) >> 8;
						int b = (color & 0x000000FF) >> 0;
						((MySketchFilter) filter).setTint(r,g,b);
					}
				});
	}


}
