package com.branetia.filter.filters;

import android.content.Context;

/**
 * Two-input filter: slot 0 is the upstream image, slot 1 a texture tiled over it; the two are
 * mixed with an overlay blend so the colours keep the texture's grain.
 */
public class TextureMixFilter extends FourTextureFilterNoBlack {

	public TextureMixFilter(Context ctx, int textureResource, int scale) {
		super(ctx, textureResource, scale);
	}

	@Override
	protected String getFragmentShader() {
		// The tile is sampled whole here: mod(...) * scaling spans 0..1. The overlay multiplies
		// where an image channel is below 0.5 and screens at or above it. The result is 60%
		// overlay and 40% source.
		return "precision highp float;\n" +
				"uniform sampler2D u_Texture0;\n" +
				"uniform sampler2D u_Texture1;\n" +
				"varying vec2 v_TexCoord;\n" +
				"const float scaling ="+scaling+";\n" +

				"void main()\n" +
				"{\n" +
				"vec3 color;\n" +
				"vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"+
				"vec3 tex = texture2D(u_Texture1, mod(v_TexCoord, vec2(1.0/scaling))*scaling).rgb;\n" +
				"vec3 overlay = mix(2.0*sample4*tex, 1.0 - 2.0*(1.0 - sample4)*(1.0 - tex), step(0.5, sample4));\n" +
				"color = mix(sample4, overlay, 0.6);\n" +
				"gl_FragColor = vec4(color, 1.0);\n" +
				"}\n";
	}
}
