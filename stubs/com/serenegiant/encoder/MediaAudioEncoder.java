// Stand-in for the MediaCodec/MediaMuxer video recorder library: the audio encoder records nothing.
package com.serenegiant.encoder;

public class MediaAudioEncoder extends MediaEncoder {

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
