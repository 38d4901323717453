/*
 * Renders the input as a four-tone pattern picked from a tile texture by luminance, with its
 * lowest band starting below 0.18. The constructor gets the tile bitmap from the shared
 * TextureCache, decoding and caching it on a miss. newTextureReady keeps the input in slot 0 and
 * this filter in slot 1, uploads the bitmap once as a GL texture and passes both textures on;
 * destroy deletes the texture and resets the id so it can be uploaded again.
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

public class LuminanceNoBlack extends MultiInputFilter {

	private Bitmap textureBitmap;

	private int textureid;

	float scaling;
	String shader;

	public LuminanceNoBlack(Context ctx, int textureResource, int scale) {
		super(2);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// No preferred config is set, so a bitmap decoded here keeps the platform default; a cache
		// hit may instead return one that another filter decoded as RGB_565 under the same
		// resource id.
		options.inScaled=false;
		textureBitmap = TextureCache.getCache().getBitmapFromMemCache(textureResource);
		if (textureBitmap == null) {
			textureBitmap = BitmapFactory.decodeResource(ctx.getResources(),
					textureResource, options);
			TextureCache.getCache().addBitmapToMemoryCache(textureResource,
					textureBitmap);
		}
		// Written into the shader as a float literal, so scale 4 becomes "4.0".
		scaling = scale;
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
		// modi folds coordinates into [0,0.5): with scaling 4, x = 0.3 gives mod 0.05, then
		// 0.05*4/2 = 0.1. Gray above 0.75 reads the quadrant at (0,0), above 0.5 at (0.5,0), above
		// 0.18 at (0,0.5), otherwise at (0.5,0.5); e.g. gray 0.2 falls in the third band.
		return "precision mediump float;\n" + "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "uniform sampler2D u_Texture2;\n"
				+ "varying vec2 v_TexCoord;\n" + "const float scaling ="
				+ scaling
				+ ";\n"
				+ "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"

				+ "void main()\n"
				+ "{\n"
				+ "vec3 color;\n"
				+ "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
				+ "float gray = dot(sample4, W);\n"
				+ "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n"
				+ "if(gray > 0.75)\n"
				+ "color= texture2D(u_Texture1, modi).rgb;\n"
				+ "else if (gray > 0.50)\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"
				+ "else if (gray > 0.18)\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"
				+ "else\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"
				+ "gl_FragColor = vec4(color, 1.0);\n" + "}\n";
	}

	@Override
	public void newTextureReady(int textureId,
			final GLTextureOutputRenderer source, boolean isNew) {
		// Rebuilt when fewer than two slots exist or a new source arrives, keeping the source in
		// slot 0 and this filter, which carries the tile texture, in slot 1.
		if (filterLocations.size() < 2
				|| !source.equals(filterLocations.get(0))) {
			clearRegisteredFilterLocations();
			registerFilterLocation(source, 0);
			registerFilterLocation(this, 1);
		}
		// Zero means no texture yet; both the first frame and the first frame after destroy upload
		// the bitmap.
		if (textureid == 0) {
			textureid = ImageHelper.bitmapToTexture(textureBitmap);
		}
		// The tile texture is passed under this filter and the frame under its source, matching
		// the two slots registered above.
		super.newTextureReady(textureid, this, isNew);
		super.newTextureReady(textureId, source, isNew);
	}
}
