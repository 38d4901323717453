/*
 * Feeds each frame into two parallel branches: the adjustments filter and a threshold sketch at
 * 0.2. A colour burn blend combines them, with the adjusted image as input 0 and the sketch as
 * input 1. The blend result goes through FourTextureFilterNoBlack, built from the given texture id
 * and scale, before leaving the group. Parameter reads and writes are delegated to the adjustments
 * filter, so its slider mapping applies unchanged.
 */
package com.branetia.filter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.effect.ThresholdSketchFilter;

public class BlackboardFilter extends GroupFilter {
    BasicAdjustmentsFilter adjustments = new BasicAdjustmentsFilter();

    public BlackboardFilter(Context context, int luttextureid, int scale) {
        ThresholdSketchFilter thresholdSketchFilter = new ThresholdSketchFilter(0.2f);
        ColourBurnBlendFilter burnFilter = new ColourBurnBlendFilter();
        adjustments.addTarget(burnFilter);
        thresholdSketchFilter.addTarget(burnFilter);
        // These slots fix which branch the blend treats as its first input and which as its
        // second; swapping them changes the burn result.
        burnFilter.registerFilterLocation(adjustments, 0);
        burnFilter.registerFilterLocation(thresholdSketchFilter, 1);
        BasicFilter secondStage = new FourTextureFilterNoBlack(context, luttextureid, scale);
        burnFilter.addTarget(secondStage);
        secondStage.addTarget(this);
        registerInitialFilter(adjustments);
        registerInitialFilter(thresholdSketchFilter);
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
