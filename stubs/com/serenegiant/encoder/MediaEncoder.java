// Stand-in for the MediaCodec/MediaMuxer video recorder library: an encoder that runs no codec; it
// registers with its muxer and tells its listener when it is prepared and when it has stopped.
package com.serenegiant.encoder;

public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);
        void onStopped(MediaEncoder encoder);
    }

    protected final MediaMuxerWrapper mMuxer;
    private final MediaEncoderListener mListener;
    protected volatile boolean mIsCapturing;

    public MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        mMuxer = muxer;
        mListener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        mListener.onPrepared(this);
    }

    void startRecording() {
        mIsCapturing = true;
    }

    void stopRecording() {
        mIsCapturing = false;
        // Calls onStopped at once, where the real encoder calls it later from its own thread.
        mListener.onStopped(this);
    }
}
