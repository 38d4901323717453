/*
 * Maps each pixel to one of three flat colours by its luminance. Colours are kept as 0–255 triples
 * on the Java side and divided by 255 inside the shader. The uniform locations are looked up when
 * the shader handles are set up. The current arrays are uploaded in passShaderValues, so setter
 * changes take effect the next time values are passed.
 */
package com.branetia.filter.filters;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

public class ThreeColorFilter extends BasicFilter  {

	/**
	 * Each array holds red, green and blue on a 0–255 scale, not 0–1.
	 */
	private float[] lightColour,mediumColour,darkColour;
	private int lightColourHandle,mediumColourHandle,darkColourHandle;
	public ThreeColorFilter() {
		this.lightColour = new float[3];
		this.lightColour[0] = 255;
		this.lightColour[1] = 255;
		this.lightColour[2] = 255;
		this.mediumColour = new float[3];
		this.mediumColour[0] = 215;
		this.mediumColour[1] = 26;
		this.mediumColour[2] = 33;
		this.darkColour = new float[3];
		this.darkColour[0] = 1;
		this.darkColour[1] = 48;
		this.darkColour[2] = 76;
	}
	/**
	 * Stores the given arrays as they are, so the setters later write into the caller's arrays.
	 * Each array must have at least three entries, because passShaderValues reads indexes 0 to 2.
	 */
	public ThreeColorFilter(float[] lightColour, float[] mediumColour, float[] darkColour) {
		this.lightColour = lightColour;
		this.mediumColour = mediumColour;
		this.darkColour = darkColour;
	}
	public float[] getDarkColour() {
		return darkColour;
	}
	@Override
	protected String getFragmentShader() {
		// Rec. 709 luma weights turn the pixel into grey. Grey below 0.25 takes the dark colour,
		// 0.25 up to 0.4 takes the medium colour, and 0.4 or more takes the light colour. For
		// example, grey 0.3 is drawn in the medium colour.
		return ""
        +"precision mediump float;\n"
        +"uniform sampler2D u_Texture0;\n"
        +"varying vec2 v_TexCoord;\n"
        +"uniform vec3 u_LightColour;\n"
        +"uniform vec3 u_MediumColour;\n"
        +"uniform vec3 u_DarkColour;\n"
        + "vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
        +"void main(){\n"
        + "   vec3 color = texture2D(u_Texture0,v_TexCoord).rgb;\n"
        + "   float gray = dot(color, luminanceWeighting);\n"
        + "   vec3 light = u_LightColour;\n"
        + "   vec3 medium = u_MediumColour;\n"
        + "   vec3 dark = u_DarkColour;\n"
        +"if(gray < 0.25)\n"
        + "color = vec3(dark[0]/255., dark[1]/255., dark[2]/255.);\n"
        +"else if(gray >= 0.25 && gray < 0.4)\n"
        + "color = vec3(medium[0]/255., medium[1]/255., medium[2]/255.);\n"
        +"else \n"
        + "color = vec3(light[0]/255., light[1]/255., light[2]/255.);\n"
        +"gl_FragColor = vec4(color, 1.0);\n"
        + "}\n";
	}
	public float[] getLightColour() {
		return lightColour;
	}
	public float[] getMediumColour() {
		return mediumColour;
	}
	@Override
    protected void initShaderHandles(){
        // Runs after the base class has set up programHandle, which these lookups need.
        super.initShaderHandles();
        lightColourHandle = GLES20.glGetUniformLocation(programHandle, "u_LightColour");
        mediumColourHandle = GLES20.glGetUniformLocation(programHandle, "u_MediumColour");
        darkColourHandle = GLES20.glGetUniformLocation(programHandle, "u_DarkColour");
    }
	 @Override
	    protected void passShaderValues(){
	        // Sends the raw 0–255 values, since the shader does the division by 255.
	        super.passShaderValues();
	        GLES20.glUniform3f(lightColourHandle, lightColour[0], lightColour[1], lightColour[2]);
	        GLES20.glUniform3f(mediumColourHandle, mediumColour[0], mediumColour[1], mediumColour[2]);
	        GLES20.glUniform3f(darkColourHandle, darkColour[0], darkColour[1], darkColour[2]);
	    }
	 /**
	  * Overwrites the stored array in place, and the new colour is uploaded the next time shader
	  * values are passed.
	  */
	 public void setDark(int r,int g,int b) {
		 this.darkColour[0] = r;
		 this.darkColour[1] = g;
		 this.darkColour[2] = b;
	 }
	 public void setLight(int r,int g,int b) {
		 this.lightColour[0] = r;
		 this.lightColour[1] = g;
		 this.lightColour[2] = b;
	 }
	 public void setMedium(int r,int g,int b) {
		 this.mediumColour[0] = r;
		 this.mediumColour[1] = g;
		 this.mediumColour[2] = b;
	 }
}
