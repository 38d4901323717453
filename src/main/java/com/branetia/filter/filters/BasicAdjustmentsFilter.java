/*
 * Applies saturation, brightness and contrast in one fragment shader pass. setParameter takes
 * values on a slider scale, maps them linearly to shader values kept in fields, and those fields
 * are uploaded as uniforms on each pass. getParameter applies the inverse mapping, so a set
 * followed by a get returns the same slider value up to float rounding. initShaderHandles looks up
 * the uniform locations, and passShaderValues reuses them.
 */
package com.branetia.filter.filters;

import android.opengl.GLES20;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;

public class BasicAdjustmentsFilter extends BasicFilter{
    /**
     * Shader-scale defaults: saturation 1 and contrast 1 leave colour unchanged, and brightness 0
     * adds nothing; on the slider scale these read as 10, about 3.33 and 5.
     */
    private float saturation = 1.0f;
    private float contrast = 1.0f;
    private float brightness = 0.0f;

    private int saturationHandle;
    private int contrastHandle;
    private int brightnessHandle;

    @Override
    public void destroy() {
        super.destroy();
    }

    /*
    The saturation is adjusted by interpolating between
    the gray scale and original image depending upon the
    saturation amount.
    */
    @Override
    protected String getFragmentShader() {
        // Saturation is mixed first, brightness is added next, and contrast stretches the result
        // around 0.5, so a channel at 0.6 with brightness 0.1 and contrast 2 becomes (0.7 - 0.5) *
        // 2 + 0.5 = 0.9.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Saturation;\n" +
                "uniform float u_Contrast;\n" +
                "uniform float u_Brightness;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"+
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n" +
                "  if (u_Saturation != 1.0)\n"+
                "  {\n"+
                "   float luminance = dot(lutColor.rgb, luminanceWeighting);\n"+
                "   vec3 greyScaleColor = vec3(luminance);\n"+
                "   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n"+
                "  }\n"+
                "  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 0.0);\n"+
                "  lutColor = lutColor + br;\n"+
                "  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n"+
                "}\n";
    }

    @Override
    public float getParameter(String id) {
        float value = 0f;
        if (id.equals(MyEffect.BRIGHTNESS)) {
            // Inverse of setParameter; the default brightness 0 gives (0 + 0.3) / 0.06 = 5.
            value = (brightness + 0.3f) / 0.06f;
        } else if (id.equals(MyEffect.SATURATION)) {
            value = saturation / 0.1f;
        } else if (id.equals(MyEffect.CONTRAST)) {
            value = (contrast - 0.5f) / 0.15f;
        }
        return value;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        saturationHandle = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
        contrastHandle = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
        brightnessHandle = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(saturationHandle, saturation);
        GLES20.glUniform1f(contrastHandle, contrast);
        GLES20.glUniform1f(brightnessHandle, brightness);

    }

    /**
     * Stores the shader value directly, bypassing the slider mapping used by setParameter.
     */
    public void setBrightness(float value) {
        this.brightness = value;
    }

    public void setContrast(float value) {
        this.contrast = value;
    }

    @Override
    public void setParameter(String id, float value) {
        if (id.equals(MyEffect.BRIGHTNESS)) {
            // Slider 0 maps to -0.3, slider 5 to 0, and slider 10 to 0.3.
            this.brightness = 0.06f * value - 0.3f;
        }
        if (id.equals(MyEffect.SATURATION)) {
            this.saturation = 0.1f * value;
        }
        if (id.equals(MyEffect.CONTRAST)) {
            // Slider 10 maps to contrast 2.0, and slider 0 maps to 0.5.
            this.contrast = 0.15f * value + 0.5f;
        }
    }

    public void setSaturation(float value) {
        this.saturation = value;
    }
}
