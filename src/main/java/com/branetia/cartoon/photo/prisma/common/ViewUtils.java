/*
 * Slides a panel in or out with a down animation while swapping it with a second view.
 */
package com.branetia.cartoon.photo.prisma.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.branetia.cartoon.photo.prisma.R;

public final class ViewUtils {
	private ViewUtils() {

	}

	public static void showHide(final View view, final View secondView,
			final boolean show) {
		view.setVisibility(View.VISIBLE);
		if(show){
			secondView.setVisibility(View.GONE);
		}
		// The tag marks an animation in progress; while it is true a second call returns at once,
		// so overlapping taps don't restart the animation.
		if (view.getTag() != null) {
			boolean visible = (Boolean) view.getTag();
			if (visible)
				return;
		}
		view.setTag(true);

		Animation animation = null;
		if (show)
			animation = AnimationUtils.loadAnimation(view.getContext(),
					R.anim.anim_down_in);
		else
			animation = AnimationUtils.loadAnimation(view.getContext(),
					R.anim.anim_down_out);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// The panel takes its final visibility only here; when hiding, the second view
			// reappears at this point, whereas when showing it was hidden up front.
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setTag(false);
				view.setVisibility(show ? View.VISIBLE : View.GONE);
				if(!show){
					secondView.setVisibility(View.VISIBLE);	
				}
				
			}
		});
		view.startAnimation(animation);
	}
}
