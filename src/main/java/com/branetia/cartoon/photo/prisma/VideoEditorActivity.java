/*
 * Plays the video named by the launching intent through a pipeline that runs from the input,
 * through the current effect's filter, to a screen endpoint. While the player plays, a handler
 * loop redraws the frame and updates the time. Saving seeks to the start and opens a muxer with a
 * video and an audio encoder. The endpoint feeds frames to the encoder once it is prepared, and
 * the end of playback stops the muxer. When both encoders report they have stopped, the file is
 * scanned and announced. Back either cancels the settings panel or, after a confirmation, cancels
 * the recording and deletes the file.
 */
package com.branetia.cartoon.photo.prisma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branetia.cartoon.photo.prisma.common.FileUtils;
import com.branetia.cartoon.photo.prisma.common.IOnFilterChangeListener;
import com.branetia.cartoon.photo.prisma.common.ViewUtils;
import com.branetia.filter.effects.AllEffectHolder;
import com.branetia.filter.effects.MyEffect;
import com.branetia.filter.effects.NoEffect;
import com.branetia.filter.output.ImageProcessingView;
import com.branetia.filter.output.ScreenEndpoint;
import com.serenegiant.encoder.MediaAudioEncoder;
import com.serenegiant.encoder.MediaEncoder;
import com.serenegiant.encoder.MediaMuxerWrapper;
import com.serenegiant.encoder.MediaVideoEncoder;

import java.io.File;
import java.io.IOException;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.VideoResourceInput;

/**
 * Plays a picked video through the pipeline with a swappable effect, and records the filtered
 * frames into a new video file the way CameraActivity records.
 */
public class VideoEditorActivity extends Activity implements IOnFilterChangeListener {

	private ImageProcessingView view;
	private FastImageProcessingPipeline pipeline;
	private VideoResourceInput input;
	private ScreenEndpoint screen;
	private LinearLayout settings_layout, effect_layout;
	private TextView tvTimerDuration;
	private MyEffect currentEffect = new NoEffect();
	private BasicFilter currentFilter;
	/**
	 * applied gates saving and is true only while the chosen effect is not named "none". saving
	 * blocks pause and a second save, and sends Back to the cancel dialog.
	 */
	private boolean applied, isSettingsOn, saving, muted;

	private MediaMuxerWrapper mMuxer;
	/**
	 * Counts the encoders still running for the current recording. It is 2 after a successful save
	 * start, and each onStopped decrements it, so the save message waits for both.
	 */
	private int encoders = 0;
	/**
	 * Path of the file being recorded. Cancelling sets it to null, so onStopped neither scans nor
	 * announces a deleted file.
	 */
	private String videoFile;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video);
		settings_layout = findViewById(R.id.viewsettings);
		effect_layout = findViewById(R.id.effects_menu);
		tvTimerDuration = findViewById(R.id.tvTimerDuration);
		AllEffectHolder.getInstance().init(this, false).populateEffectView(effect_layout);

		view = findViewById(R.id.preview);
		pipeline = new FastImageProcessingPipeline(this);
		view.setPipeline(pipeline);
		try {
			// Any exception here leaves input null, and the check below closes the screen.
			input = new VideoResourceInput(view, this, getIntent().getData());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (input == null) {
			Toast.makeText(this, "Problem loading video", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Saving starts at position 0 and pause is blocked while saving, so the end of playback is
		// the end of the recording. Clearing the flag first makes the stop happen only once.
		input.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (saving) {
					saving = false;
					mMuxer.stopRecording();
				}
			}
		});
		screen = new ScreenEndpoint(pipeline);
		// The starting chain is input → no-effect filter → screen. filterChanged later swaps only
		// the middle link.
		currentFilter = currentEffect.getFilter();
		currentFilter.addTarget(screen);
		input.addTarget(currentFilter);
		pipeline.addRootRenderer(input);
		pipeline.startRendering();
		view.requestRender();
	}

	/** While the video plays, each tick draws the frame at the player's position and shows the time. */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			MediaPlayer player = input.getPlayer();
			view.requestRender();
			// Player times are in ms. For example, 65400 / 1000 = 65 seconds, shown as "01:05".
			tvTimerDuration.setText(DateUtils.formatElapsedTime(player.getCurrentPosition() / 1000)
					+ " / " + DateUtils.formatElapsedTime(player.getDuration() / 1000));
			if (player.isPlaying()) {
				// A 40 ms delay gives about 25 redraws per second. The loop ends by itself once
				// the player stops, and play() starts it again.
				mHandler.postDelayed(this, 40);
			}
		}
	};

	private void play() {
		input.getPlayer().start();
		// Removing the runnable before posting keeps repeated play clicks from running two loops
		// at once.
		mHandler.removeCallbacks(mRunnable);
		mHandler.post(mRunnable);
	}

	public void buttonClicked(View v) {
		if (v.getId() == R.id.back) {
			onBackPressed();
		} else if (v.getId() == R.id.play) {
			play();
		} else if (v.getId() == R.id.pause && !saving) {
			input.getPlayer().pause();
		} else if (v.getId() == R.id.mute) {
			muted = !muted;
			input.getPlayer().setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
			((ImageView) v).setImageResource(muted ? R.drawable.ic_volume_off_white_24dp : R.drawable.ic_volume_up_white_24dp);
		} else if (v.getId() == R.id.save && !saving) {
			if (!applied) {
				AllEffectHolder.getInstance().showMessage(this, "Please apply any effect first");
				return;
			}
			// Recording always begins from the start of the video.
			input.getPlayer().seekTo(0);
			videoFile = FileUtils.getNextVideoFile();
			encoders = 0;
			try {
				// encoders goes up as each encoder is created and reaches 2 once both exist.
				encoders += 1;
				mMuxer = new MediaMuxerWrapper(videoFile);
				new MediaVideoEncoder(mMuxer, mMediaEncoderListener, input.getWidth(), input.getHeight());
				encoders += 1;
				new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
				mMuxer.prepare();
				mMuxer.startRecording();
				// saving is set only after startRecording returns. An IOException leaves it false,
				// so the save button works again.
				saving = true;
				play();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
		@Override
		public void onPrepared(final MediaEncoder encoder) {
			if (encoder instanceof MediaVideoEncoder) {
				// From here on, frames reaching the screen endpoint are also handed to this
				// encoder.
				view.setVideoEncoder((MediaVideoEncoder) encoder, -1);
				screen.startRecording((MediaVideoEncoder) encoder);
			}
		}

		@Override
		public synchronized void onStopped(final MediaEncoder encoder) {
			encoders--;
			if (encoder instanceof MediaVideoEncoder) {
				screen.stopRecording();
				view.setVideoEncoder(null, null);
			}
			// The file is announced only after the last encoder stops and only while videoFile is
			// still set. The cancel path clears it first.
			if (encoders == 0 && videoFile != null) {
				MediaScannerConnection.scanFile(VideoEditorActivity.this, new String[]{videoFile}, null, null);
				AllEffectHolder.getInstance().showMessage(VideoEditorActivity.this, "Saved video, file:" + videoFile);
			}
		}
	};

	@Override
	public void filterChanged(MyEffect effect) {
		applied = !effect.getName().equals("none");
		currentEffect = effect;
		// Rendering is paused while the chain is rewired, so no frame is drawn with the filter
		// detached. The old filter goes to the pipeline to be destroyed rather than being
		// destroyed here.
		pipeline.pauseRendering();
		input.removeTarget(currentFilter);
		currentFilter.removeTarget(screen);
		pipeline.addFilterToDestroy(currentFilter);
		currentFilter = effect.getFilter();
		currentFilter.addTarget(screen);
		input.addTarget(currentFilter);
		pipeline.startRendering();
		view.requestRender();
	}

	@Override
	public void onSetting() {
		if (isSettingsOn) {
			ViewUtils.showHide(settings_layout, effect_layout, false);
			isSettingsOn = false;
			return;
		}
		// The settings views are rebuilt from the current effect each time the panel opens, so
		// they match the latest effect.
		settings_layout.removeAllViews();
		currentEffect.addSettingViews(this, settings_layout);
		ViewUtils.showHide(settings_layout, effect_layout, true);
		isSettingsOn = true;
	}

	@Override
	public void requestRender() {
		view.requestRender();
	}

	@Override
	public void onBackPressed() {
		// Back is handled in order: close settings first, then confirm cancelling a recording,
		// then do the normal back.
		if (isSettingsOn) {
			ViewUtils.showHide(settings_layout, effect_layout, false);
			isSettingsOn = false;
		} else if (saving) {
			new AlertDialog.Builder(this)
					.setTitle("Are you sure?")
					.setMessage("Recording will be cancelled")
					.setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// saving and videoFile are cleared before the muxer stops, so the
							// completion listener does not stop it again and onStopped does not
							// announce the file. The file is deleted after the stop.
							saving = false;
							File f = new File(videoFile);
							videoFile = null;
							mMuxer.stopRecording();
							if (f.exists()) f.delete();
							finish();
						}
					})
					.setNegativeButton("Cancel", null)
					.create().show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// The tick loop is stopped before the input is destroyed, so no pending tick reads a
		// destroyed player.
		mHandler.removeCallbacks(mRunnable);
		// input is null when loading failed and onCreate returned early.
		if (input != null) {
			input.destroy();
		}
		AllEffectHolder.getInstance().destroy();
		super.onDestroy();
	}
}
