/*
 * Replaces the edge detector's shader with a Sobel sketch that draws dark strokes on white. Edge
 * strength is banded into three ranges before it is inverted.
 */
package com.branetia.filter.filters;

import project.android.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

public class RangeSketchFilter extends SobelEdgeDetectionFilter {
	@Override
	protected String getFragmentShader() {
		// Sobel gradients come from the red channel of the eight neighbours, offset by the texel
		// size uniforms. A magnitude above 0.4 becomes 0.9 and one below 0.2 becomes 0; anything
		// in between is doubled. The output grey is 1 minus that value. For example, 0.3 becomes
		// 0.6 and is drawn at 0.4, 0.5 is drawn at 0.1, and 0.1 stays white. The middle band peaks
		// at 0.8, just under the strong band.
		return ""
		+ "precision mediump float;\n"
		+ "uniform sampler2D u_Texture0;\n"
		+ "varying vec2 v_TexCoord;\n"
		+ "uniform float u_TexelWidth;\n"
		+ "uniform float u_TexelHeight;\n"
		+ "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
		+ "void main(){\n"
			+ "float dx = 1./720.;\n"
			+ "float dy = 1./720.;\n"
         	+ "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
         	+ "float gray = dot(sample4, W);\n"
            + "   vec2 up = vec2(0.0, u_TexelHeight);\n"
            + "   vec2 right = vec2(u_TexelWidth, 0.0);\n"
            + "   float bottomLeftIntensity = texture2D(u_Texture0, v_TexCoord - up - right).r;\n"
            + "   float topRightIntensity = texture2D(u_Texture0, v_TexCoord + up + right).r;\n"
            + "   float topLeftIntensity = texture2D(u_Texture0, v_TexCoord + up - right).r;\n"
            + "   float bottomRightIntensity = texture2D(u_Texture0, v_TexCoord - up + right).r;\n"
            + "   float leftIntensity = texture2D(u_Texture0, v_TexCoord - right).r;\n"
            + "   float rightIntensity = texture2D(u_Texture0, v_TexCoord + right).r;\n"
            + "   float bottomIntensity = texture2D(u_Texture0, v_TexCoord - up).r;\n"
            + "   float topIntensity = texture2D(u_Texture0, v_TexCoord + up).r;\n"
            + "   float h = -topLeftIntensity - 2.0 * topIntensity - topRightIntensity + bottomLeftIntensity + 2.0 * bottomIntensity + bottomRightIntensity;\n"
            + "   float v = -bottomLeftIntensity - 2.0 * leftIntensity - topLeftIntensity + bottomRightIntensity + 2.0 * rightIntensity + topRightIntensity;\n"
            + "   float mg = length(vec2(h, v));\n"
            
            + "   if (mg > 0.4)\n"
            + "       mg = 0.9;\n"
            + "   else if (mg < 0.2)\n"
            + "       mg = 0.0;\n"
            + "   else\n"
            + "       mg = 2.0*mg;"
            
            
            + "   float mag = 1.0 - mg;\n"
            + "   gl_FragColor = vec4(vec3(mag), 1.0);\n"
            + "}\n";

	}
}
