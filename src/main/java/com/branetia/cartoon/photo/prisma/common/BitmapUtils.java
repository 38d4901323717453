package com.branetia.cartoon.photo.prisma.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Bitmap and media helpers.
 */
public class BitmapUtils {

	/**
	 * The file behind a file:// Uri, or the file named by a content:// Uri's MediaStore DATA
	 * column; null when there is none.
	 */
	public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
		// A null Uri gives null.
		if (uri == null) return null;
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			// Only the DATA column is queried. An empty result, a missing column or a null value
			// all fall through to null.
			final String[] projection = { MediaStore.MediaColumns.DATA };
			Cursor cursor = null;
			try {
				cursor = resolver.query(uri, projection, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					final int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					if (index >= 0 && !cursor.isNull(index)) {
						return new File(cursor.getString(index));
					}
				}
			} finally {
				// The cursor is closed on every path, including the early return.
				if (cursor != null) cursor.close();
			}
		}
		return null;
	}
}
