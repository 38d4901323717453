/*
 * Base for the image effects, where each subclass sets a name, an icon resource and a filter,
 * normally by calling its own getNewFilter from the constructor. The settings panel calls
 * addSettingViews, whose handle helpers build slider rows. Each row writes one named parameter
 * into the filter and asks the hosting activity to redraw. The string constants here are the
 * parameter keys shared by effects and filters, and the mode numbers are passed to sketch filter
 * constructors.
 */
package com.branetia.filter.effects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.branetia.cartoon.photo.prisma.CameraActivity;
import com.branetia.cartoon.photo.prisma.ImageEditorActivity;
import com.branetia.cartoon.photo.prisma.R;
import com.branetia.cartoon.photo.prisma.VideoEditorActivity;

import project.android.imageprocessing.filter.BasicFilter;

public abstract class MyEffect {
	/**
	 * Keys for getParameter and setParameter on a BasicFilter, and each slider row is bound to one
	 * of them.
	 */
	public static String GAMMA="GAMMA";
	public static String LEVELS="LEVELS";
	public static String BRIGHTNESS="BRIGHTNESS";
	public static String CONTRAST="CONTRAST";
	public static String SATURATION="SATURATION";
	
	// modes passed to the sketch filters
	public static int NORMAL = 3;
	public static int SPARSE = 1;
	public static int NOBLACK = 2;
	
	protected String name;
	protected int drawableid;
	/**
	 * Subclasses pass this field to the handle helpers, so the sliders bind to the filter held
	 * when addSettingViews runs.
	 */
	protected BasicFilter filter;
	
	/**
	 * Builds a fresh filter, and the subclasses also store it in filter before returning it. Some
	 * constructors call it with a null context.
	 */
	public abstract BasicFilter getNewFilter(Context context);

	public BasicFilter getFilter() {
		return filter;
	}

	public void setFilter(BasicFilter filter) {
		this.filter = filter;
	}

	public int getDrawableid() {
		return drawableid;
	}

	public void setDrawableid(int drawableid) {
		this.drawableid = drawableid;
	}
	
	/**
	 * Builds one slider row bound to a single filter parameter. The slider's start position is the
	 * parameter's current value rounded to an int.
	 */
	@SuppressLint({ "NewApi", "InflateParams" })
	protected View getSeekbarView(final Context context,
			final BasicFilter filter, int max, int icon, final String filterproperty) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = layoutInflater.inflate(
				R.layout.layout_settingsbar, null, false);
		final SeekBar seekbar = view.findViewById(R.id.seekbar);
		final ImageView imageview = view.findViewById(R.id.icon);
		imageview.setImageResource(icon);
		// The parameter is a float, so a value of 5.6 starts the slider at 6.
		seekbar.setProgress(Math.round(filter.getParameter(filterproperty)));
		seekbar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			seekbar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		}
		seekbar.setMax(max);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress is an int from 0 to max and is written straight into the parameter, so
				// a row with max 10 only sets whole values from 0 through 10.
				filter.setParameter(filterproperty, progress);
				// Only the editors and the camera are redrawn. Any other context updates the filter
				// without a render request.
				if (context instanceof ImageEditorActivity) {
					((ImageEditorActivity) context)
							.requestRender();
				} else if (context instanceof CameraActivity) {
					((CameraActivity) context)
							.requestRender();
				} else if (context instanceof VideoEditorActivity) {
					((VideoEditorActivity) context).requestRender();
				}
			}
		});
		return view;

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * The default adds no rows, which NoEffect relies on, and subclasses append their handles to
	 * the given group.
	 */
	public void addSettingViews(Context context, LinearLayout viewgroup) {

	}

	protected void addContrastHandle(Context context, LinearLayout viewgroup,
			BasicFilter filter) {
		viewgroup.addView(getSeekbarView(context, filter, 10,
				R.drawable.ic_contrast, CONTRAST));
	}

	protected void addBrightnessHandle(Context context, LinearLayout viewgroup,
			BasicFilter filter) {
		viewgroup.addView(getSeekbarView(context, filter, 10,
				R.drawable.ic_brightness, BRIGHTNESS));
	}

	protected void addLevelsHandle(Context context, LinearLayout viewgroup,
			BasicFilter filter) {
		viewgroup.addView(getSeekbarView(context, filter, 10,
				R.drawable.ic_levels, LEVELS));
	}

	protected void addSaturationHandle(Context context,
			LinearLayout viewgroup, BasicFilter filter) {
		// Saturation is the one handle here with a range of 0 to 20, and the others end at 10.
		viewgroup.addView(getSeekbarView(context, filter, 20,
				R.drawable.ic_saturation, SATURATION));
	}

	protected void addGammaHandle(Context context, LinearLayout viewgroup,
			BasicFilter filter) {
		// The gamma row reuses the brightness icon.
		viewgroup.addView(getSeekbarView(context, filter, 10,
				R.drawable.ic_brightness, GAMMA));
	}
}
