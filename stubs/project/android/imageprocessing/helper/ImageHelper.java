// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ImageHelper {
	/**
	 * Stand-in texture ids and the bitmaps they name. Held weakly: whoever published a frame keeps
	 * it, so bitmaps nobody uses any more are not kept alive here.
	 */
	private static final Map<Integer, WeakReference<Bitmap>> textures = new HashMap<Integer, WeakReference<Bitmap>>();
	private static int nextTexture = 1;

	public static synchronized int bitmapToTexture(Bitmap bitmap) {
		textures.put(nextTexture, new WeakReference<Bitmap>(bitmap));
		return nextTexture++;
	}

	public static synchronized Bitmap textureToBitmap(int texture) {
		WeakReference<Bitmap> ref = textures.get(texture);
		return ref == null ? null : ref.get();
	}

	/** Decodes the picture at the Uri and turns it upright by its EXIF orientation. */
	public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri) throws IOException {
		Bitmap bitmap;
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (bitmap == null) {
			throw new IOException("Cannot decode " + uri);
		}
		int orientation;
		in = context.getContentResolver().openInputStream(uri);
		try {
			orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} finally {
			in.close();
		}
		int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
				: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
				: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
		return rotate(bitmap, degrees);
	}

	/** The bitmap turned by degrees; the same bitmap when that is a whole turn. */
	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		if (degrees % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
