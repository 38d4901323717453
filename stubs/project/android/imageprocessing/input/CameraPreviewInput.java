// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;

import project.android.imageprocessing.FastImageProcessingView;

/**
 * An input on android.hardware.Camera. No preview pixels are read: at each draw it publishes a
 * frame of the preview size (turned as rotateCounterClockwise90Degrees asks).
 */
public class CameraPreviewInput extends GLTextureOutputRenderer {
	private Camera camera;
	private boolean front;
	private Bitmap frame;

	public CameraPreviewInput(FastImageProcessingView view) {
	}

	public void onResume() {
		int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
		int id = 0;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				id = i;
				break;
			}
		}
		camera = Camera.open(id);
		Camera.Size size = camera.getParameters().getPreviewSize();
		width = size.width;
		height = size.height;
		camera.startPreview();
		onCameraOpened(size);
	}

	public void onPause() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void switchCamera(boolean front) {
		this.front = front;
		if (camera != null) {
			onPause();
			onResume();
		}
	}

	public boolean flash(boolean on) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
		return on;
	}

	public void onTouchEvent(MotionEvent event) {
		camera.autoFocus(null);
	}

	/** Called each time a camera has been opened, with its preview size. */
	protected void onCameraOpened(Camera.Size previewSize) {
	}

	@Override
	public void drawFrame() {
		if (camera == null) {
			return;
		}
		if (frame == null || frame.getWidth() != getWidth() || frame.getHeight() != getHeight()) {
			frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		}
		publish(frame, true);
	}
}
