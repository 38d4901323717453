/*
 * Combines a crosshatch rendering with a colour layer. Frames go through the adjustments filter
 * into a CrosshatchFilter, while a separate saturation filter at 0.9 takes the frame in parallel.
 * A colour blend then merges the crosshatch (input 0) with the saturated image (input 1).
 * Saturation is handled here on a slider scale of ten times the filter value; brightness and
 * contrast go to the adjustments filter at the head of the chain.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;

public class ColoredCrosshatchFilter extends GroupFilter {
    BasicAdjustmentsFilter basic = new BasicAdjustmentsFilter();
    /**
     * Cached copy of the value given to the saturation filter, so getParameter can answer without
     * querying that filter.
     */
    float saturation = 0.9f;
    SaturationFilter color;
    public ColoredCrosshatchFilter(Context context, int luttextureid, int scale) {
        final CrosshatchFilter sketch = new CrosshatchFilter(context, luttextureid, scale);
        color = new SaturationFilter(saturation );
        ColourBlendFilter burnFilter = new ColourBlendFilter();
        basic.addTarget(sketch);
        sketch.addTarget(burnFilter);
        color.addTarget(burnFilter);
        burnFilter.addTarget(this);
        burnFilter.registerFilterLocation(sketch, 0);
        burnFilter.registerFilterLocation(color, 1);
        registerInitialFilter(basic);
        registerFilter(sketch);
        registerInitialFilter(color);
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
            // Slider 9 gives the default 0.9, and getParameter multiplies by 10 to recover 9.
            saturation = value / 10;
            color.setSaturation(saturation);
        }else if (id.equals(MyEffect.BRIGHTNESS)) {
            basic.setParameter(id, value);
        } else if (id.equals(MyEffect.CONTRAST)) {
            basic.setParameter(id, value);
        }
    }
}
