// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import project.android.imageprocessing.FastImageProcessingView;

/**
 * An input that plays a video with MediaPlayer (sound, position and end) and publishes, at each
 * draw, the video's frame at the player's position.
 */
public class VideoResourceInput extends GLTextureOutputRenderer {
	private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	private final MediaPlayer player = new MediaPlayer();

	public VideoResourceInput(FastImageProcessingView view, Context context, Uri uri) throws IOException {
		try {
			retriever.setDataSource(context, uri);
			width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			player.setDataSource(context, uri);
			player.prepare();
		} catch (RuntimeException e) {
			destroy();
			throw new IOException("Cannot read video " + uri, e);
		}
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	@Override
	public void drawFrame() {
		Bitmap frame = retriever.getFrameAtTime(player.getCurrentPosition() * 1000L,
				MediaMetadataRetriever.OPTION_CLOSEST);
		if (frame != null) {
			publish(frame, true);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		player.release();
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
