package com.branetia.filter.output;

import android.content.Context;
import android.util.AttributeSet;

import com.serenegiant.encoder.MediaVideoEncoder;

import project.android.imageprocessing.FastImageProcessingView;

/** The camera preview view; it keeps the video encoder that recording hands it. */
public class ImageProcessingView extends FastImageProcessingView {

	private MediaVideoEncoder videoEncoder;

	public ImageProcessingView(Context context) {
		super(context);
	}

	public ImageProcessingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Recording hands the encoder here, and stopping passes null.
	 */
	public void setVideoEncoder(MediaVideoEncoder encoder, Integer texture) {
		videoEncoder = encoder;
	}
}
