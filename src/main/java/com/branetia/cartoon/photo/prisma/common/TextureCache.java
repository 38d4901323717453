/*
 * Keeps one shared map from integer keys to bitmaps, reached through the lazily created getCache
 * instance. Adding under a key that already holds a bitmap keeps the first bitmap and ignores the
 * new one.
 */
package com.branetia.cartoon.photo.prisma.common;

import android.graphics.Bitmap;

import java.util.HashMap;

public class TextureCache {
	
	private static TextureCache cache = null;
	private HashMap<Integer, Bitmap> mMemoryCache;
	public TextureCache()
	{
		if(mMemoryCache == null)
			mMemoryCache = new HashMap<Integer, Bitmap>();
		
	}
	
	public static TextureCache getCache()
	{
		if(cache == null)
			cache = new TextureCache();
		return cache;
	}
	
	public void addBitmapToMemoryCache(int key, Bitmap bitmap) {
	        if (getBitmapFromMemCache(key) == null) {
	        	mMemoryCache.put(key, bitmap);
	        }
	}
	
	public Bitmap getBitmapFromMemCache(int key) {
        return mMemoryCache.get(key);
    }
}
