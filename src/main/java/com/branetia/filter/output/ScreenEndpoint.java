/*
 * Receives each rendered texture for the screen. While an encoder is set, it copies the texture
 * into a bitmap and passes it to the encoder's frameAvailable. startRecording and stopRecording
 * just set and clear that encoder.
 */
package com.branetia.filter.output;

import com.serenegiant.encoder.MediaVideoEncoder;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * The on-screen frame target. While recording, each frame it receives also goes to the video
 * encoder.
 */
public class ScreenEndpoint implements GLTextureInputRenderer {

	/**
	 * volatile, so a start or stop made on another thread is seen by the render thread.
	 */
	private volatile MediaVideoEncoder encoder;

	public ScreenEndpoint(FastImageProcessingPipeline pipeline) {
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		// The encoder is read once into a local, so a stopRecording between the check and the call
		// cannot turn it null.
		MediaVideoEncoder recorder = encoder;
		if (recorder != null) {
			recorder.frameAvailable(ImageHelper.textureToBitmap(texture));
		}
	}

	public void startRecording(MediaVideoEncoder encoder) {
		this.encoder = encoder;
	}

	public void stopRecording() {
		encoder = null;
	}
}
