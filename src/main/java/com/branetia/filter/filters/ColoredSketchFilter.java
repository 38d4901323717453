/*
 * Combines a line sketch with a colour layer. Frames go through the adjustments filter into a
 * LineSketchFilter, while a separate saturation filter at 1.2 takes the frame in parallel. A
 * colour blend then merges the sketch (input 0) with the saturated image (input 1). Saturation is
 * handled here on a slider scale of ten times the filter value; brightness and contrast go to the
 * adjustments filter at the head of the chain.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;

public class ColoredSketchFilter extends GroupFilter {
    BasicAdjustmentsFilter basic = new BasicAdjustmentsFilter();
    /**
     * Cached copy of the value given to the saturation filter, so getParameter can answer without
     * querying that filter.
     */
    float saturation = 1.2f;
    SaturationFilter color;
    public ColoredSketchFilter(Context context, int luttextureid, int scale) {
        final LineSketchFilter sketch = new LineSketchFilter(context, luttextureid, scale);
        color = new SaturationFilter(saturation);
        ColourBlendFilter burnFilter = new ColourBlendFilter();
        basic.addTarget(sketch);
        sketch.addTarget(burnFilter);
        color.addTarget(burnFilter);
        burnFilter.addTarget(this);
        burnFilter.registerFilterLocation(sketch, 0);
        burnFilter.registerFilterLocation(color, 1);
        registerInitialFilter(basic);
        registerInitialFilter(color);
        registerFilter(sketch);
        registerTerminalFilter(burnFilter);

    }

    @Override
    public float getParameter(String id) {
        // Unrecognised names return 0 here and are ignored by setParameter.
        float value = 0.0f;
        if (id.equals(MyEffect.SATURATION)) {
            value = saturation * 10;
        }else if (id.equals(MyEffect.BRIGHTNESS)) {
            value = basic.getParameter(id);
        }else if (id.equals(MyEffect.CONTRAST)) {
            value = basic.getParameter(id);
        }
        return value;
    }

    @Override
    public void setParameter(String id, float value) {
        if (id.equals(MyEffect.SATURATION)) {
            // Slider 12 gives the default 1.2, and getParameter multiplies by 10 to recover 12.
            saturation = value / 10;
            color.setSaturation(saturation);
        }else if (id.equals(MyEffect.BRIGHTNESS)) {
            basic.setParameter(id, value);
        } else if (id.equals(MyEffect.CONTRAST)) {
            basic.setParameter(id, value);
        }
    }
}
