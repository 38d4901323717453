/*
 * Produces a cartoon look from two branches and a colour pass. One branch sharpens the frame,
 * applies a monochrome tint, then runs a smooth toon filter; the other runs an adaptive threshold.
 * A soft light blend merges the two branches, FourTextureFilter processes the result, and a final
 * colour blend combines that with a separately saturated copy of the frame. Each parameter drives
 * one stage: saturation sets the colour filter, levels the toon filter, brightness the monochrome
 * colour, and contrast the unsharp mask intensity. Fields cache these values so getParameter can
 * report them on the slider scale.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class FourCartoonFilter extends GroupFilter {
    /**
     * Shader-scale defaults; on the slider scale they read as saturation 13, levels 2, brightness
     * 6 and contrast 2.
     */
    float saturation = 1.3f;
    float dark = 0.35f;
    float sharpness = 2.0f;
    UnsharpMaskFilter sharp = new UnsharpMaskFilter(1f,sharpness);
    /**
     * The same value is used for all three channels, so the tint is a gray.
     */
    MonochromeFilter mono = new MonochromeFilter(new float[] {dark,dark,dark}, 1.0f);
    SmoothToonFilter toon;
    SaturationFilter color;
    int levels = 5;

    public FourCartoonFilter(Context context, int luttextureid, int scale) {
        final AdaptiveThresholdFilter ad = new AdaptiveThresholdFilter();
        toon = new SmoothToonFilter(0.27f,0.9f,levels);
        SoftLightBlendFilter burnFilter = new SoftLightBlendFilter();
        sharp.addTarget(mono);
        mono.addTarget(toon);
        toon.addTarget(burnFilter);
        ad.addTarget(burnFilter);
        // Toon output is input 0 of the soft light blend, and the threshold result is input 1.
        burnFilter.registerFilterLocation(toon, 0);
        burnFilter.registerFilterLocation(ad, 1);
        BasicFilter secondStage = new FourTextureFilter(context, luttextureid, scale);
        color = new SaturationFilter(saturation);
        burnFilter.addTarget(secondStage);
        ColourBlendFilter burnFilter1 = new ColourBlendFilter();
        secondStage.addTarget(burnFilter1);
        color.addTarget(burnFilter1);
        burnFilter1.addTarget(this);
        // The textured result is input 0 of the colour blend, and the saturated raw frame is input
        // 1.
        burnFilter1.registerFilterLocation(secondStage, 0);
        burnFilter1.registerFilterLocation(color, 1);

        registerInitialFilter(sharp);
        registerInitialFilter(ad);
        registerFilter(mono);
        registerInitialFilter(color);
        registerFilter(burnFilter);
        registerFilter(secondStage);
        registerFilter(toon);
        registerTerminalFilter(burnFilter1);
    }

    @Override
    public float getParameter(String id) {
        float value = 0.0f;
        if (id.equals(MyEffect.SATURATION)) {
            value = saturation * 10;
        }else if (id.equals(MyEffect.LEVELS)) {
            value = levels -3;
        }else if (id.equals(MyEffect.BRIGHTNESS)) {
            value = (dark -0.2f)*40;
        }else if (id.equals(MyEffect.CONTRAST)) {
            value = sharpness;
        }
        return value;
    }

    @Override
    public void setParameter(String id, float value) {
        if (id.equals(MyEffect.SATURATION)) {
            saturation = value / 10;
            color.setSaturation(saturation);
        }else if (id.equals(MyEffect.LEVELS)) {
            // The cast truncates, so slider 2.7 gives 5 levels, and getParameter then reports 2
            // rather than 2.7.
            levels = (int)(3 + value);
            toon.setLevels(levels);
        }else if (id.equals(MyEffect.BRIGHTNESS)) {
            // Slider 6 gives 0.2 + 6 / 40 = 0.35, the default tint.
            dark = 0.2f + value/40;
            mono.setColorls(dark, dark, dark);
        }else if (id.equals(MyEffect.CONTRAST)) {
            // Contrast is stored unscaled, so the slider value is used directly as the mask
            // intensity.
            sharpness = value;
            sharp.setIntensity(value);
        }
    }
}
