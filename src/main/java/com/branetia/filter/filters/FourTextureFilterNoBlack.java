/*
 * Renders the input image as a four-tone pattern picked from a tile texture by brightness. The
 * constructor gets the tile bitmap from the shared TextureCache, decoding and storing it on a
 * miss. On each frame, newTextureReady keeps the input source in slot 0 and this filter in slot 1,
 * uploads the bitmap as a GL texture on first use, and passes both textures on. destroy deletes
 * that texture and clears the id so a later frame uploads it again.
 */
package com.branetia.filter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.branetia.cartoon.photo.prisma.common.TextureCache;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FourTextureFilterNoBlack extends MultiInputFilter {

	private Bitmap textureBitmap;

	private int textureid;
	/**
	 * Written into the shader source as a float constant, e.g. scale 4 becomes "4.0"; it sets how
	 * many pattern tiles span one texture-coordinate unit.
	 */
	float scaling;
	String shader;

	public FourTextureFilterNoBlack(Context ctx, int textureResource, int scale) {
		super(2);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled=false;
		// These options apply only when the bitmap is decoded here; a cache hit returns whatever
		// bitmap was stored under the same resource id, which another filter may have decoded with
		// other options.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		textureBitmap = TextureCache.getCache().getBitmapFromMemCache(textureResource);
		if (textureBitmap == null) {
			textureBitmap = BitmapFactory.decodeResource(ctx.getResources(),
					textureResource, options);
			TextureCache.getCache().addBitmapToMemoryCache(textureResource,
					textureBitmap);
		}
		scaling=scale;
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
		// Example with scaling 4 and x = 0.3: mod(0.3, 0.25) = 0.05, then 0.05*4/2 = 0.1, so modi
		// always stays in [0,0.5) and addresses one quadrant of the tile; gray above 0.75 uses the
		// quadrant at offset (0,0), above 0.5 (0.5,0), above 0.25 (0,0.5), otherwise (0.5,0.5).
		return "precision highp float;\n" + 
				"uniform sampler2D u_Texture0;\n" +
				"uniform sampler2D u_Texture1;\n" +
				"uniform sampler2D u_Texture2;\n" + 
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
				"gl_FragColor = vec4(color, 1.0);\n" + 
				"}\n";
	}

	@Override
	public void newTextureReady(int textureId, final GLTextureOutputRenderer source, boolean isNew) {
		// Slots are rebuilt when fewer than two are registered or the input source changed, so
		// slot 0 is always the current source and slot 1 is keyed to this filter, under which the
		// tile texture is passed below.
		if(filterLocations.size() < 2 || !source.equals(filterLocations.get(0)) ){
			clearRegisteredFilterLocations();
			registerFilterLocation(source, 0);
			registerFilterLocation(this, 1);
		}		
		// Zero means not yet uploaded; destroy resets it to zero, so the next frame uploads the
		// bitmap again.
		if (textureid == 0) {
			textureid = ImageHelper.bitmapToTexture(textureBitmap);
		}
		// Both inputs are delivered on each frame: the tile texture under this filter for slot 1,
		// then the incoming frame under its source for slot 0.
		super.newTextureReady(textureid, this, isNew);
		super.newTextureReady(textureId, source, isNew);
	}
}
