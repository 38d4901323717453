package com.branetia.filter.input;

import android.hardware.Camera;

import com.branetia.filter.output.ImageProcessingView;

import project.android.imageprocessing.input.CameraPreviewInput;

/**
 * Camera input for the camera screen. It tells its listener the preview size each time a camera
 * opens, and that the resolution changed when switching camera gives another preview size.
 */
public class VideoPreviewInput extends CameraPreviewInput {

	public interface ResolutionChangedListener {
		void onResolutionChanged();
		void setViewSize(Camera.Size size);
	}

	private final ResolutionChangedListener listener;
	private Camera.Size previewSize;

	public VideoPreviewInput(ImageProcessingView view, ResolutionChangedListener listener) {
		super(view);
		this.listener = listener;
	}

	@Override
	protected void onCameraOpened(Camera.Size size) {
		// Kept so that switchCamera can compare the size from before and after the switch.
		previewSize = size;
		listener.setViewSize(size);
	}

	@Override
	public void switchCamera(boolean front) {
		Camera.Size before = previewSize;
		super.switchCamera(front);
		// Nothing is reported before the first camera opened, or when the sizes are equal. The new
		// size is seen only if onCameraOpened ran inside super.switchCamera.
		if (before != null && !before.equals(previewSize)) {
			listener.onResolutionChanged();
		}
	}
}
