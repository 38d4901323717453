/*
 * Splits the input image into three brightness bands: bright pixels become white, very dark pixels
 * black, and the middle band mixes the input's gray with a sample from one quadrant of a tile
 * texture. The tile bitmap comes from the shared TextureCache, or is decoded and cached on a miss.
 * newTextureReady keeps the input in slot 0 and this filter in slot 1, uploads the bitmap once as
 * a GL texture and passes both textures on; destroy deletes the texture and resets the id.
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

public class FourTextureFilterSimple extends MultiInputFilter {

	private Bitmap textureBitmap;

	private int textureid;

	String shader;

	public FourTextureFilterSimple(Context ctx, int textureResource) {
		super(2);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled=false;
		// RGB_565 has no alpha channel; these options only matter when this constructor decodes
		// the bitmap itself, not on a cache hit.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		textureBitmap = TextureCache.getCache().getBitmapFromMemCache(textureResource);
		if (textureBitmap == null) {
			textureBitmap = BitmapFactory.decodeResource(ctx.getResources(),
					textureResource, options);
			TextureCache.getCache().addBitmapToMemoryCache(textureResource,
					textureBitmap);
		}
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
		// Bands: gray above 0.20 gives white, gray at or below 0.05 gives black; in between, the
		// texture is read at (x/2+0.5, y/2+0.5), which squeezes the whole image into the quadrant
		// at offset (0.5,0.5). That sample is then mixed with color1 = (gray, gray, gray, 0.8);
		// since color2.a is 1 the last term drops out. Example gray 0.1, texture value c:
		// color1/color1.a = 0.125, so the result is 0.1*(0.125 + 2c*0.875) + 0.2c = 0.0125 +
		// 0.375c, giving 0.3875 for c = 1.
		return "precision mediump float;\n" + 
				"uniform sampler2D u_Texture0;\n" +
				"uniform sampler2D u_Texture1;\n" +
				"uniform sampler2D u_Texture2;\n" + 
				"varying vec2 v_TexCoord;\n" + 
				"const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +

				"void main()\n" + 
				"{\n" + 
				"vec3 color;\n" +
				"vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"+
				"float gray = dot(sample4, W);\n"+
				"if (gray > 0.20)\n" + 
				"color= vec3(1.0);\n"  +			
				"else if (gray > 0.05){\n" + 
				"color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n"+
				"vec4 color2;\n"+
				"vec4 color1;\n"+
				"color2= vec4(color, 1.0);\n"+
				"color1 = vec4(1.0*gray, 1.0*gray, 1.0*gray, 0.8);\n"+
				"color = (color1 * (color2.a * (color1 / color1.a) + (2.0 * color2 * (1.0 - (color1 / color1.a)))) + color2 * (1.0 - color1.a) + color1 * (1.0 - color2.a)).rgb;}\n"+						
				"else\n" + 
				"color = vec3(0.0);\n" +
				"gl_FragColor = vec4(color, 1.0);\n" + 
				"}\n";
	}

	@Override
	public void newTextureReady(int textureId, final GLTextureOutputRenderer source, boolean isNew) {
		// Rebuilt when slots are missing or the source changed, so slot 0 is the live input and
		// slot 1 is keyed to this filter for the tile texture.
		if(filterLocations.size() < 2 || !source.equals(filterLocations.get(0)) ){
			clearRegisteredFilterLocations();
			registerFilterLocation(source, 0);
			registerFilterLocation(this, 1);
		}		
		// Lazy upload on the first frame; destroy puts the id back to zero so it is uploaded again
		// if frames continue.
		if (textureid == 0) {
			textureid = ImageHelper.bitmapToTexture(textureBitmap);
		}
		// The tile texture goes in under this filter, matching slot 1, and the frame under its
		// source, matching slot 0.
		super.newTextureReady(textureid, this, isNew);
		super.newTextureReady(textureId, source, isNew);
	}
}
