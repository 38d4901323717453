/*
 * Builds a three-stage chain: frames enter a shared adjustments filter, pass through a mono
 * unsharp mask, then go through a FourTextureFilter built from the given texture id with scale 1,
 * whose output leaves the group. Only brightness and contrast are exposed, and both are forwarded
 * to the adjustments filter, which does the slider-to-shader scaling.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

/**
 *  AdjustableSketch
 */
public class AdjustableLineSketchFilter extends GroupFilter {
    /**
     * Kept as a field so the parameter methods can reach the first stage after construction.
     */
    BasicAdjustmentsFilter basic = new BasicAdjustmentsFilter( );
    public AdjustableLineSketchFilter(Context context, int textureid) {
        MonoUnsharpMaskFilter sketch = new MonoUnsharpMaskFilter(1, 2);
        BasicFilter secondStage = new FourTextureFilter(context, textureid, 1);
        basic.addTarget(sketch);
        sketch.addTarget(secondStage);
        secondStage.addTarget(this);
        registerInitialFilter(basic);
        registerFilter(sketch);
        registerTerminalFilter(secondStage);
    }

    @Override
    public float getParameter(String name) {
        // Names other than brightness and contrast fall through and return 0, and setParameter
        // ignores them.
        float value = 0.0f;
        if (name.equals(MyEffect.BRIGHTNESS)){
            value = basic.getParameter(name);
        }else if(name.equals(MyEffect.CONTRAST)){
            value = basic.getParameter(name);
        }
        return value;
    }

    @Override
    public void setParameter(String name, float value) {
        if (name.equals(MyEffect.BRIGHTNESS)) {
            basic.setParameter(name, value);
        } else if (name.equals(MyEffect.CONTRAST)) {
            basic.setParameter(name, value);
        }
    }
}
