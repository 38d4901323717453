/*
 * Builds a sketch pipeline: the input passes through BasicAdjustmentsFilter and a mono unsharp
 * mask into one of three tile-pattern filters chosen by type. In colour mode the group input also
 * feeds a SaturationFilter, and a ColourBlendFilter combines the pattern output with that
 * saturated copy. SATURATION is handled here on a scale ten times the stored value; every other
 * key goes to the adjustments filter.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class GenericSketchFilter extends GroupFilter {
	float con=1.0f;
	/**
	 * Stored as the filter value; the parameter API uses ten times this, so the default 1.0 reads
	 * as 10.
	 */
	float saturation=1.0f;

	BasicAdjustmentsFilter adjustments;
	SaturationFilter color;

	public GenericSketchFilter(Context ctx, int textureResource, int scale, int type,
			boolean isMono) {
		// Any type other than SPARSE or NOBLACK falls back to FourTextureFilter.
		BasicFilter four;
		if (type == MyEffect.SPARSE) {
			four = new FourTextureFilterSparse(ctx, textureResource, scale);
		} else if (type == MyEffect.NOBLACK) {
			four = new FourTextureFilterNoBlack(ctx, textureResource, scale);
		} else {
			four = new FourTextureFilter(ctx, textureResource, scale);
		}
		// In mono mode color stays null, so SATURATION is only kept for getParameter.
		if (isMono) {
			adjustments = new BasicAdjustmentsFilter();
			MonoUnsharpMaskFilter unsharp = new MonoUnsharpMaskFilter(
					1, 2.0f);
			adjustments.addTarget(unsharp);
			unsharp.addTarget(four);
			four.addTarget(this);
			registerInitialFilter(adjustments);
			registerFilter(unsharp);
			registerTerminalFilter(four);
		} else {
			adjustments=new BasicAdjustmentsFilter();
			MonoUnsharpMaskFilter unsharp = new MonoUnsharpMaskFilter(1, 2.0f);
			ColourBlendFilter add = new ColourBlendFilter();

			color=new SaturationFilter(saturation);

			four.addTarget(add);
			color.addTarget(add);
			// The pattern output is the base in slot 0 and the saturated copy is slot 1 of the
			// colour blend.
			add.registerFilterLocation(four, 0);
			add.registerFilterLocation(color, 1);
			adjustments.addTarget(unsharp);unsharp.addTarget(four);add.addTarget(this);
			// Two initial filters, so the group's input reaches both the adjustment chain and the
			// saturation branch.
			registerInitialFilter(adjustments);registerInitialFilter(color);
			registerFilter(unsharp);
			registerFilter(four);
			registerTerminalFilter(add);

		}
	}
	@Override
	public float getParameter(String key) {
		if (key.equals(MyEffect.SATURATION)) {
			// Inverse of setParameter, e.g. a stored 1.2 reports 12.
			return saturation*10;
		} else {
			// Both branches create adjustments, so any other key can always be forwarded.
			return adjustments.getParameter(key);
		}
		
	}
	
	@Override
	public void setParameter(String key, float value) {
		if (key.equals(MyEffect.SATURATION)) {
			// Example: value 12 gives saturation 1.2; in mono mode only the stored value changes.
			saturation=value/10.0f;
			if (color != null) color.setSaturation(saturation);
		} else {
			adjustments.setParameter(key, value);
		}
	}

}
