/*
 * Maps each input pixel to part of a fixed texture, choosing the part by the pixel's luminance.
 * The constructor loads the texture bitmap, reusing a copy from the shared texture cache when one
 * is present. The GL texture itself is created on the first frame and deleted in destroy. On each
 * frame, newTextureReady makes sure the source is registered at slot 0 and this filter at slot 1.
 * It then hands both textures to the multi-input base class, the bitmap texture first and the
 * source frame second.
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

/**
 * FourTextureFilterCoal
 */
public class FourTextureFilterCoal extends MultiInputFilter {
    String shader;
    private int textureid;
    private Bitmap textureBitmap;

    public FourTextureFilterCoal(Context context, int filterResource) {
        super(2);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inScaled false keeps the decoded size free of screen-density scaling, and RGB_565 stores
        // two bytes per pixel with no alpha.
        o.inScaled = false;
        o.inPreferredConfig = Bitmap.Config.RGB_565;
        // Bitmaps are keyed by resource id, so filters built from the same resource reuse one
        // decoded bitmap.
        textureBitmap = TextureCache.getCache().getBitmapFromMemCache(filterResource);
        if(textureBitmap == null) {
            textureBitmap = BitmapFactory.decodeResource(context.getResources(), filterResource, o);
            TextureCache.getCache().addBitmapToMemoryCache(filterResource, textureBitmap);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Zero means no texture exists yet; resetting it lets a later frame upload the bitmap
        // again.
        if (textureid != 0) {
            GLES20.glDeleteTextures(1, new int []{
                    textureid
            }, 0);
            textureid = 0;
        }
    }

    /*
        Picks one quadrant of the second texture depending on the
        luminance of the input pixel.
     */
    @Override
    protected String getFragmentShader() {
        // Luminance selects one quarter of the texture: both coordinates are halved and offset by
        // 0 or 0.5. A pixel with gray 0.5, for example, takes the second branch and samples the
        // quarter at horizontal offset 0.5 and vertical offset 0.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform sampler2D u_Texture2;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"+
                "void main()\n" +
                "{\n" +
                "vec3 color;\n" +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"+
                "float gray = dot(sample4, W);\n"+
                "if(gray > 1.0)\n"+ // white
                "color = vec3(1.0);\n" +
                "else if (gray > 0.60)\n"+ //gray
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0)).rgb;\n"+
                "else if (gray > 0.40)\n"+ //gray
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0)).rgb;\n"+
                "else if (gray > 0.20)\n"+ //gray
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0 + 0.5)).rgb;\n"+
                "else\n" +  // darkGray
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n"+

                "gl_FragColor = vec4(color, 1.0);\n"+

                "}\n";
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // Re-registers the slots when they are incomplete or the frame comes from a different
        // source, so slot 0 follows the current upstream filter.
        if(filterLocations.size() < 2 || !source.equals(filterLocations.get(0))) {
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }
        // Created on the first frame rather than in the constructor, and reused until destroy
        // resets it.
        if (textureid == 0) {
            textureid = ImageHelper.bitmapToTexture(this.textureBitmap);
        }
        // The bitmap texture is reported as coming from this filter so that it fills slot 1; the
        // frame is then passed for slot 0.
        super.newTextureReady(textureid, this, newData);
        super.newTextureReady(texture, source, newData);
    }
}
