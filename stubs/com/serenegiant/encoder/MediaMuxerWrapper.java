// Stand-in for the MediaCodec/MediaMuxer video recorder library: no codec runs; the video encoder's
// frames are written to the output file one after another as JPEGs, and the audio encoder records nothing.
package com.serenegiant.encoder;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {

    private final List<MediaEncoder> mEncoders = new ArrayList<MediaEncoder>();
    private OutputStream mOutput;

    public MediaMuxerWrapper(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        mOutput = new FileOutputStream(file);
    }

    /** Called by each encoder's constructor. */
    void addEncoder(MediaEncoder encoder) {
        mEncoders.add(encoder);
    }

    public void prepare() {
        for (MediaEncoder encoder : mEncoders) encoder.prepare();
    }

    public void startRecording() {
        for (MediaEncoder encoder : mEncoders) encoder.startRecording();
    }

    public void stopRecording() {
        for (MediaEncoder encoder : mEncoders) encoder.stopRecording();
        synchronized (this) {
            try {
                if (mOutput != null) mOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutput = null;
        }
    }

    /** Appends one frame to the file as a JPEG; ignored once the file is closed. */
    synchronized void writeFrame(Bitmap frame) {
        if (mOutput != null) frame.compress(Bitmap.CompressFormat.JPEG, 90, mOutput);
    }
}
