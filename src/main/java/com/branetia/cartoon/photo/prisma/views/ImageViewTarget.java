/*
 * A zoomable image view that receives bitmaps from the image-processing output and shows them fit
 * to the screen and centred.
 */
package com.branetia.cartoon.photo.prisma.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import project.android.imageprocessing.output.BitmapOutput;

public class ImageViewTarget extends ImageViewTouch implements BitmapOutput.BitmapOutputCallback {
    private Activity activity;
    public ImageViewTarget(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Outside the layout editor the context must be an Activity, since bitmapCreated posts its
		// work through it.
		if(!isInEditMode())activity = (Activity)context;
	}

	@Override
    public void bitmapCreated(final Bitmap bitmap) {
        
            // The bitmap is applied via the Activity's UI thread because Android views may only be
            // changed on that thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {   
                	
                    setImageBitmap(bitmap);
                    setDisplayType(DisplayType.FIT_TO_SCREEN);
                    setAdjustViewBounds(true);  
                    setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            });
        
    }
   
}
