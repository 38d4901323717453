/*
 * Merges two branches with a colour burn. Frames pass through the adjustments filter and a mono
 * unsharp mask into input 0, while a RangeSketchFilter takes the frame directly into input 1. The
 * burned image then goes through FourTextureFilterSparse, built from the given texture id and
 * scale, before leaving the group. Parameter calls go straight to the adjustments filter, so its
 * slider mapping and defaults apply.
 */
package com.branetia.filter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

/*
    Crosshatch Filter
 */
public class CrosshatchFilter extends GroupFilter {
    BasicAdjustmentsFilter adjustments = new BasicAdjustmentsFilter();

    public CrosshatchFilter(Context context, int luttextureid, int scale) {
        // The sketch branch is registered as an initial filter, so it reads the raw input rather
        // than the adjusted image.
        RangeSketchFilter sketch = new RangeSketchFilter();
        MonoUnsharpMaskFilter enhance = new MonoUnsharpMaskFilter(1, 2f);
        ColourBurnBlendFilter burnFilter = new ColourBurnBlendFilter();
        BasicFilter secondStage = new FourTextureFilterSparse(context, luttextureid, scale);
        adjustments.addTarget(enhance);
        enhance.addTarget(burnFilter);
        sketch.addTarget(burnFilter);
        burnFilter.addTarget(secondStage);
        burnFilter.registerFilterLocation(enhance, 0);
        burnFilter.registerFilterLocation(sketch, 1);
        secondStage.addTarget(this);
        registerInitialFilter(adjustments);
        registerInitialFilter(sketch);
        registerFilter(enhance);
        registerFilter(burnFilter);
        registerTerminalFilter(secondStage);
    }

    @Override
    public float getParameter(String id) {
        return adjustments.getParameter(id);
    }

    @Override
    public void setParameter(String id, float value) {
        adjustments.setParameter(id, value);
    }
}
