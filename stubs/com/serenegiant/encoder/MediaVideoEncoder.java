// Stand-in for the MediaCodec/MediaMuxer video recorder library: the video encoder hands each frame
// it is given while recording to the muxer, which writes it to the file as a JPEG.
package com.serenegiant.encoder;

import android.graphics.Bitmap;

public class MediaVideoEncoder extends MediaEncoder {

    /**
     * Width and height go unused here, while the real encoder sizes its video by them.
     */
    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
    }

    public void frameAvailable(Bitmap frame) {
        if (mIsCapturing && frame != null) mMuxer.writeFrame(frame);
    }
}
