/*
 * Sharpens the input with a mono unsharp mask and then turns it into a tile pattern with
 * FourTextureFilter, using the given texture resource and scale.
 */
package com.branetia.filter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class LineSketchFilter extends GroupFilter {

	public LineSketchFilter(Context ctx, int textureResource, int scale) {
		// Same unsharp settings as the other sketch groups: the constructor takes 1 and 2.0f.
		MonoUnsharpMaskFilter unsharp = new MonoUnsharpMaskFilter(1, 2.0f);
		BasicFilter four = new FourTextureFilter(ctx, textureResource, scale);

		unsharp.addTarget(four);
		four.addTarget(this);
		registerInitialFilter(unsharp);
		registerTerminalFilter(four);
	}
}
