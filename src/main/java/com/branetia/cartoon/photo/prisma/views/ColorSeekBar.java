/*
 * Draws a gradient bar of the colours array with a thumb placed at progress out of maxValue, and
 * shows the colour at that point inside the thumb. Down and move touches map x along the bar to
 * progress, redraw, and report to the listener with alpha 255 and the interpolated colour. Sizes
 * are stored in px, scaled from dp by the display density. Size setters request a new layout, and
 * the other setters only redraw.
 */
package com.branetia.cartoon.photo.prisma.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar showing the colours of an int-array resource, with a thumb that picks the colour under
 * it. Sizes are given in dp.
 */
public class ColorSeekBar extends View {

	public interface OnColorChangeListener {
		void onColorChangeListener(int alpha, int barProgress, int color);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private int[] colors = { Color.WHITE, Color.BLACK };
	private int maxValue = 100;
	private int progress;
	/**
	 * Values are in px. The defaults are 2, 20 and 5 dp.
	 */
	private float barHeight, thumbHeight, barMargin;
	private OnColorChangeListener listener;

	public ColorSeekBar(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		barHeight = 2 * density;
		thumbHeight = 20 * density;
		barMargin = 5 * density;
	}

	public void setMaxValue(int value) {
		maxValue = value;
		invalidate();
	}

	public void setColors(int arrayRes) {
		colors = getResources().getIntArray(arrayRes);
		invalidate();
	}

	/** Puts the thumb on the first array entry equal to color (the start when none is). */
	public void setColorBarValue(int color) {
		progress = 0;
		for (int i = 0; i < colors.length; i++) {
			if (colors[i] == color) {
				// For example, 5 colours with maxValue 100 and a match at index 2 give
				// round(2*100/4) = 50.
				progress = Math.round((float) i * maxValue / (colors.length - 1));
				break;
			}
		}
		invalidate();
	}

	public void setBarHeight(float dp) {
		barHeight = dp * density;
		requestLayout();
	}

	public void setThumbHeight(float dp) {
		thumbHeight = dp * density;
		requestLayout();
	}

	public void setBarMargin(float dp) {
		barMargin = dp * density;
		requestLayout();
	}

	public void setOnColorChangeListener(OnColorChangeListener listener) {
		this.listener = listener;
	}

	/** The colour at progress, interpolated between neighbouring array entries as the bar draws it. */
	private int getColor() {
		// For example, progress 30 of 100 with 5 colours gives pos 1.2, so i = 1 and the blend is
		// colors[1] towards colors[2] at 0.2. At progress 100, pos is 4, and the min clamps i to 3
		// with fraction 1, giving the last colour.
		float pos = (float) progress / maxValue * (colors.length - 1);
		int i = Math.min((int) pos, colors.length - 2);
		return ColorUtils.blendARGB(colors[i], colors[i + 1], pos - i);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default height fits the thumb plus a margin above and below. At density 2 that is 40
		// + 2*10 = 60 px.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (thumbHeight + 2 * barMargin), heightMeasureSpec));
	}

	private float barLeft() {
		// Each bar end is inset by the margin plus half a thumb, so the thumb circle stays inside
		// the view at either extreme.
		return barMargin + thumbHeight / 2;
	}

	private float barRight() {
		return getWidth() - barMargin - thumbHeight / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cy = getHeight() / 2f, left = barLeft(), right = barRight();
		// A null positions array spaces the stops evenly from barLeft to barRight, which matches
		// how getColor interpolates.
		paint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(left, cy - barHeight / 2, right, cy + barHeight / 2),
				barHeight / 2, barHeight / 2, paint);
		paint.setShader(null);
		float x = left + (right - left) * progress / maxValue;
		paint.setColor(Color.GRAY);
		canvas.drawCircle(x, cy, thumbHeight / 2, paint);
		paint.setColor(getColor());
		// The inner circle is 2 dp smaller, leaving a gray ring around the picked colour.
		canvas.drawCircle(x, cy, thumbHeight / 2 - 2 * density, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Other actions are still consumed, so the gesture keeps coming to this view.
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
			return true;
		}
		float left = barLeft(), width = barRight() - left;
		// A touch left of the bar gives 0 and one right of it gives maxValue. The width check
		// avoids dividing by zero before the view is laid out.
		float fraction = width > 0 ? (event.getX() - left) / width : 0;
		progress = Math.round(Math.max(0f, Math.min(1f, fraction)) * maxValue);
		invalidate();
		if (listener != null) {
			listener.onColorChangeListener(255, progress, getColor());
		}
		return true;
	}
}
