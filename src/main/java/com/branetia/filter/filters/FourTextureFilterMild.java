/*
 * Picks a quadrant of the tile texture by the pixel's luminance, at thresholds 0.75, 0.5 and 0.25,
 * with no black band. The stroke is then darkened by 0.5 + 0.5*gray and mixed 35% towards white.
 */
package com.branetia.filter.filters;

import android.content.Context;

/**
 * Mild variant of FourTextureFilter: the quadrant strokes are shaded by the pixel's luminance
 * and washed towards white, giving a lighter mix.
 */
public class FourTextureFilterMild extends FourTextureFilterNoBlack {

	public FourTextureFilterMild(Context ctx, int textureResource, int scale) {
		super(ctx, textureResource, scale);
	}

	@Override
	protected String getFragmentShader() {
		// modi wraps the coordinate every 1/scaling and scales it into [0, 0.5), so the offsets
		// pick a quadrant. For example, gray 0.2 takes offset (0.5, 0.5), and a stroke value c
		// ends as 0.65*c*0.6 + 0.35.
		return "precision highp float;\n" +
				"uniform sampler2D u_Texture0;\n" +
				"uniform sampler2D u_Texture1;\n" +
				"varying vec2 v_TexCoord;\n" +
				"const float scaling ="+scaling+";\n" +
				"const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +

				"void main()\n" +
				"{\n" +
				"vec3 color;\n" +
				"vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"+
				"float gray = dot(sample4, W);\n"+
				"vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n" +
				"if(gray > 0.75)\n" +
				"color= texture2D(u_Texture1, modi).rgb;\n" +
				"else if (gray > 0.50)\n" +
				"color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n" +
				"else if (gray > 0.25)\n" +
				"color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n" +
				"else\n" +
				"color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n" +
				"color = mix(color * (0.5 + 0.5 * gray), vec3(1.0), 0.35);\n" +
				"gl_FragColor = vec4(color, 1.0);\n" +
				"}\n";
	}
}
