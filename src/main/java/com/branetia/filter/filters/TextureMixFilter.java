package com.branetia.filter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.branetia.cartoon.photo.prisma.common.TextureCache;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * Two-input filter: slot 0 is the upstream image, slot 1 a texture tiled over it; the two are
 * mixed with an overlay blend so the colours keep the texture's grain.
 */
public class TextureMixFilter extends MultiInputFilter {

	private Bitmap textureBitmap;

	private int textureid;
	float plakes;

	public TextureMixFilter(Context ctx, int tempid, int plak) {
		super(2);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled=false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		textureBitmap = TextureCache.getCache().getBitmapFromMemCache(tempid);
		if (textureBitmap == null) {
			textureBitmap = BitmapFactory.decodeResource(ctx.getResources(),
					tempid, options);
			TextureCache.getCache().addBitmapToMemoryCache(tempid,
					textureBitmap);
		}
		// Tiles per side, baked into the shader source as a constant.
		plakes=plak;
	}

	@Override
	public void destroy() {
		super.destroy();
		if (textureid != 0) {
			GLES20.glDeleteTextures(1, new int[] { textureid }, 0);
			textureid = 0;
		}
	}

	@Override
	protected String getFragmentShader() {
		return "precision highp float;\n" +
				"uniform sampler2D u_Texture0;\n" +
				"uniform sampler2D u_Texture1;\n" +
				"varying vec2 v_TexCoord;\n" +
				"const float scaling ="+plakes+";\n" +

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

	@Override
	public void newTextureReady(int textureId, final GLTextureOutputRenderer source, boolean isNew) {
		// Slot 0 is the upstream source, slot 1 this filter's own texture.
		if(filterLocations.size() < 2 || !source.equals(filterLocations.get(0)) ){
			clearRegisteredFilterLocations();
			registerFilterLocation(source, 0);
			registerFilterLocation(this, 1);
		}
		if (textureid == 0) {
			textureid = ImageHelper.bitmapToTexture(textureBitmap);
		}
		super.newTextureReady(textureid, this, isNew);
		super.newTextureReady(textureId, source, isNew);
	}
}
