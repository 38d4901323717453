/*
 * Runs each frame through a sketch filter and a saturation boost of 1.4 in parallel, then burns
 * the two together, with the sketch as input 0 and the saturated image as input 1. The constructor
 * flag selects colour burn when true and linear burn when false. No parameters are handled beyond
 * the inherited ones.
 */
package com.branetia.filter.filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.blend.LinearBurnBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SketchFilter;

public class BurnSketchFilter extends GroupFilter {
    public BurnSketchFilter(boolean colorBurn) {
        SketchFilter sketchFilter = new SketchFilter();
        SaturationFilter saturationFilter = new SaturationFilter(1.4f);

        MultiInputFilter burnFilter;
        // Both blend types are MultiInputFilters, so the wiring below is the same whichever one is
        // chosen.
        if (colorBurn) {
            burnFilter = new ColourBurnBlendFilter();
        } else {
            burnFilter = new LinearBurnBlendFilter();
       }
        sketchFilter.addTarget(burnFilter);
        saturationFilter.addTarget(burnFilter);
        burnFilter.addTarget(this);
        burnFilter.registerFilterLocation(sketchFilter, 0);
        burnFilter.registerFilterLocation(saturationFilter, 1);
        registerInitialFilter(sketchFilter);
        registerInitialFilter(saturationFilter);
        registerTerminalFilter(burnFilter);
    }
}
