// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.output;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * Keeps the last frame it received; save2media writes it as a JPEG file and adds it to the media
 * store. The constructor's flags and path are not used: a file is written only by save2media.
 */
public class JPGFileEndpoint implements GLTextureInputRenderer {
	private final Context context;
	private Bitmap frame;

	public JPGFileEndpoint(Context context, boolean option1, String path, boolean option2) {
		this.context = context;
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		frame = ImageHelper.textureToBitmap(texture);
	}

	public void save2media(String path) {
		save(context, frame, path);
	}

	static void save(Context context, Bitmap frame, String path) {
		if (frame == null) {
			return;
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
	}
}
