/*
 * Holds the single list of filter effects and builds the effect menu from it. init must run first.
 * It destroys any previous filters, rebuilds the list, and takes the listener and the inflater
 * from the context; populateEffectView and its menu items then use both. Each menu item forwards
 * taps to the listener and tracks which item shows the selection marker. showMessage keeps at most
 * one of its toasts on screen.
 */
package com.branetia.filter.effects;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branetia.cartoon.photo.prisma.R;
import com.branetia.cartoon.photo.prisma.SdkImpl;
import com.branetia.cartoon.photo.prisma.common.IOnFilterChangeListener;

import java.util.ArrayList;

public class AllEffectHolder {
	private ArrayList<MyEffect> effects;
	private static AllEffectHolder holder = new AllEffectHolder();
	private LayoutInflater mInflater;
	private IOnFilterChangeListener callBack;
	/**
	 * Item view of the last tapped effect, whose marker is hidden when another item is tapped.
	 */
	private View selected;
	/**
	 * Label colours handed out in turn by populateEffectView.
	 */
	private int[] colors;
	private Toast mToast;

	private AllEffectHolder() {
		effects = new ArrayList<MyEffect>();
		selected = null;
		int i = 0;
		colors = new int[17];
		colors[i++] = 0xffe57373;
		colors[i++] = 0xfff06292;
		colors[i++] = 0xffba68c8;
		colors[i++] = 0xff9575cd;
		colors[i++] = 0xff7986cb;
		colors[i++] = 0xff64b5f6;
		colors[i++] = 0xff4fc3f7;
		colors[i++] = 0xff4dd0e1;
		colors[i++] = 0xff4db6ac;
		colors[i++] = 0xff81c784;
		colors[i++] = 0xffaed581;
		colors[i++] = 0xffff8a65;
		colors[i++] = 0xffd4e157;
		colors[i++] = 0xffffd54f;
		colors[i++] = 0xffffb74d;
		colors[i++] = 0xffa1887f;
		colors[i++] = 0xff90a4ae;
	}
	public void showMessage(Activity activity,String messages){
		// Cancelling the previous toast lets a new message replace it instead of waiting behind
		// it.
		if(mToast!=null){
			mToast.cancel();
		}
		mToast = Toast.makeText(activity, messages, Toast.LENGTH_SHORT);
		mToast.show();
	}

	public static AllEffectHolder getInstance() {
		return holder;
	}

	/**
	 * Both modes give 21 effects. With onPro the list starts with NoEffect and leaves out
	 * OilEffect; without it, OilEffect sits between NoirEffect and PopEffect. The context must
	 * implement IOnFilterChangeListener or the cast fails.
	 */
	public AllEffectHolder init(Context context,boolean onPro) {
		destroy();
		
		if(onPro)effects.add(new NoEffect());
		effects.add(new LivelyEffect(context));
		effects.add(new ColoredSketchEffect(context));
		effects.add(new CartoonEdgeEffect(context));
		effects.add(new CrosshatchEffect(context));
		effects.add(new ColoredCrosshatchEffect(context));
		effects.add(new InkEffect(context));
		effects.add(new BlackboardEffect(context));
		effects.add(new OldPaperEffect(context));
		effects.add(new PaintEffect(context));
		effects.add(new WaterColorEffect(context));
		effects.add(new CoalEffect(context));
		effects.add(new PosterEffect(context));
		effects.add(new GrungeEffect1(context));
		effects.add(new GrungeEffect2(context));
		effects.add(new CanvasEffect1(context));
		effects.add(new NoirEffect(context));
		
		if (!onPro)
			effects.add(new OilEffect(context));
		effects.add(new PopEffect());
		effects.add(new ColPencilEffect(context));
		effects.add(new CanvasEffect2(context));
		effects.add(new TintEffect());
		callBack = (IOnFilterChangeListener) context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return holder;
	}

	private void addMenuItem(final LinearLayout linearLayout,
			final MyEffect effect, int color) {
		final View item = mInflater.inflate(R.layout.layout_filter,
				linearLayout, false);
		final ImageView image = item.findViewById(R.id.menuImage);
		// This local marker shadows the field of the same name, so the field is reached as
		// AllEffectHolder.this.selected below.
		final View selected = item.findViewById(R.id.selected);
		((TextView) item.findViewById(R.id.effectName)).setText(effect
				.getName());
		((TextView) item.findViewById(R.id.effectName))
				.setBackgroundColor(color);
		image.setImageResource(effect.getDrawableid());
		item.setClickable(true);
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AllEffectHolder.this.selected != null)
					AllEffectHolder.this.selected
							.findViewById(R.id.selected).setVisibility(
									View.GONE);
				// An effect named "none" shows no marker, though its item still becomes the
				// selected one.
				if(!effect.getName().equals("none"))
				selected.setVisibility(View.VISIBLE);
				callBack.filterChanged(effect);
				AllEffectHolder.this.selected = item;
				
				if(linearLayout.getContext() instanceof Activity){
				SdkImpl.getInstance().showMaybeMoreApps(((Activity)linearLayout.getContext()));
				}
			}
		});
		// Tapping the marker opens settings through onSetting rather than reselecting the effect.
		selected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callBack.onSetting();
				if(linearLayout.getContext() instanceof Activity){
					SdkImpl.getInstance().showMaybeMoreApps((Activity)linearLayout.getContext());
				}

			}
		});
		linearLayout.addView(item, linearLayout.getChildCount());
	}

	public void destroy() {
		for (MyEffect effect : effects) {
			effect.getFilter().destroy();
		}
		effects.clear();
	}

public void populateEffectView(LinearLayout linearLayout) {
		int i = 0;
		for (MyEffect effect : effects) {
			// With 17 colours and 21 effects, indexes 17 to 20 wrap back to colours 0 to 3.
			addMenuItem(linearLayout, effect, colors[(i++)
					% colors.length]);
		}
	}
}
