/*
 * Runs a live camera preview through one swappable effect filter, and saves either a JPEG snapshot
 * or an MP4 video. Frames flow from the VideoPreviewInput through currentFilter to two targets: a
 * ScreenEndpoint that draws and records, and an OnDemandJPGFileEndpoint that writes photos.
 * Changing the effect or the resolution pauses the pipeline, detaches the old filter, queues it
 * for destruction and wires in a new one. Video uses a muxer with a video and an audio encoder.
 * The encoders counter and the videoFile field decide when a finished recording is reported
 * through onVideoRecorded.
 */
package com.branetia.cartoon.photo.prisma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.branetia.cartoon.photo.prisma.common.FileUtils;
import com.branetia.cartoon.photo.prisma.common.IOnFilterChangeListener;
import com.branetia.cartoon.photo.prisma.common.ViewUtils;
import com.branetia.filter.effects.AllEffectHolder;
import com.branetia.filter.effects.MyEffect;
import com.branetia.filter.effects.NoEffect;
import com.branetia.filter.input.VideoPreviewInput;
import com.branetia.filter.output.ImageProcessingView;
import com.branetia.filter.output.ScreenEndpoint;
import com.serenegiant.encoder.MediaAudioEncoder;
import com.serenegiant.encoder.MediaEncoder;
import com.serenegiant.encoder.MediaMuxerWrapper;
import com.serenegiant.encoder.MediaVideoEncoder;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.IOException;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.CameraPreviewInput;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.OnDemandJPGFileEndpoint;

@SuppressLint("NewApi")
public class CameraActivity extends Activity implements IOnFilterChangeListener,  VideoPreviewInput.ResolutionChangedListener {

	private ImageProcessingView view;
	private FastImageProcessingPipeline pipeline;
	private ImageView captureBtn, viewBtn, shareBtn;
	private LinearLayout effect_layout,effect_settings;
	private BasicFilter currentFilter = null;
	private MyEffect currentEffect;
	private ToggleButton switchCam;
	private int currentDegree;
	private TextView tvTimer;

	// video recording
	private MediaMuxerWrapper mMuxer;
	/**
	 * Counts encoders still running in a recording. It is set to 2 in startRecording and
	 * decremented in onStopped.
	 */
	private int encoders = 0;
	/**
	 * Path of the video being recorded. It is set to null on a cancel so that the stopped
	 * recording is not reported as saved.
	 */
	private String videoFile;
	
	private boolean front=false,play_sound=true;
	private boolean recording=false,settings_visible=false,filter_visible=false;

	private GLTextureOutputRenderer input;
	private ScreenEndpoint screen;
	private OnDemandJPGFileEndpoint output;
	/**
	 * Path of the most recent photo or video. The view and share buttons use it.
	 */
	private String lastMedia;
	private View bottom_layout;
	private View effectlayout;

	/**
	 * Only one sound player is kept, and it is released before each new sound is created.
	 */
	private MediaPlayer mp;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The ad SDK is set up only when SdkImpl has no instance yet, so recreating the activity
		// does not initialise it again.
		if(SdkImpl.getInstance()==null) {
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
			StartAppAd.disableSplash();
			SdkImpl.init(this);
		}

		setContentView(R.layout.activity_camera);
		effect_settings=findViewById(R.id.viewsettings);
		bottom_layout=findViewById(R.id.bottom_icons);
		effectlayout=findViewById(R.id.effect_la);
		effect_layout=findViewById(R.id.effects_menu);

		AllEffectHolder.getInstance().init(this,true).populateEffectView(effect_layout);
		view = findViewById(R.id.preview);
		switchCam=findViewById(R.id.switch_cam);
		tvTimer = findViewById(R.id.tvTimer);
		viewBtn=findViewById(R.id.viewit);
		shareBtn=findViewById(R.id.share);
		captureBtn=findViewById(R.id.capture);

		// The switchCam toggle picks video mode, so it is hidden below JELLY_BEAN_MR2 and capture
		// stays in photo mode there.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2)
			switchCam.setVisibility(View.GONE);
		shareBtn.setVisibility(View.GONE);
		viewBtn.setVisibility(View.INVISIBLE);

		pipeline = new FastImageProcessingPipeline(this);
		view.setPipeline(pipeline);

		input = new VideoPreviewInput(view,this);

		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// In portrait the camera frames are turned one quarter turn counter-clockwise to match
			// the screen.
			input.rotateCounterClockwise90Degrees(1);
		}

		screen = new ScreenEndpoint(pipeline);
		output = new OnDemandJPGFileEndpoint(this);

		currentEffect = new NoEffect();
		currentFilter = currentEffect.getFilter();
		// The graph must be complete before the input is added as root renderer and rendering
		// starts.
		currentFilter.addTarget(screen);
		currentFilter.addTarget(output);
		input.addTarget(currentFilter);

		pipeline.addRootRenderer(input);
		pipeline.startRendering();
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Touches go to the camera input. Any exception is only printed, and the event is
				// always consumed.
				try {
					((CameraPreviewInput) input).onTouchEvent(event);
				} catch (Exception e) {
					e.printStackTrace();
				}
	            return true;
			}
		});
        switchCam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	captureBtn.setImageResource(isChecked ? R.drawable.ic_recordind_start : R.drawable.ic_capture);
            }
        });
	}

	@Override
	protected void onDestroy() {
		AllEffectHolder.getInstance().destroy();
		if(mp!=null)mp.release();
		super.onDestroy();
	}
	
	private void share(String file) {
		try {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file)));
			// The MIME type is chosen by file name. Paths ending in "jpg" are shared as JPEG, and
			// anything else as MP4.
			if(file.endsWith("jpg")){
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_SUBJECT, "A photo");
			}else{
				share.setType("video/mp4");
				share.putExtra(Intent.EXTRA_SUBJECT, "A video");
			}
			share.putExtra(Intent.EXTRA_TEXT, "Edited by App \n https://play.google.com/store/apps/details?id="+getPackageName()); 
			startActivity(Intent.createChooser(share, "share"));
		}catch(Exception e){
			Toast.makeText(this, "An Unexpected error occured", Toast.LENGTH_SHORT).show();
		}
	}

	private void startRecording() {
		// encoders is raised before each encoder is built, so it reaches 2 before prepare. A
		// failure partway leaves the count at what was reached.
		encoders=0;
        try {
            encoders+=1;
            mMuxer = new MediaMuxerWrapper(videoFile);
            // The video encoder takes the input's current width and height, so recording matches
            // the preview resolution.
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, input.getWidth(),input.getHeight());
            encoders+=1;
            new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            mMuxer.prepare();
            mMuxer.startRecording();
			// A non-zero startTime keeps the timer runnable ticking. On an IOException the timer
			// is never started.
			startTime = System.currentTimeMillis();
			tvTimer.setVisibility(View.VISIBLE);
			tvTimer.setText("00:00");
			mHandler.postDelayed(mRunnable, 1000);
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

	private void stopRecording() {
		// Zeroing startTime makes the timer runnable hide itself and stop at its next tick.
		startTime = 0;
        if (mMuxer != null) {
            mMuxer.stopRecording();
            mMuxer = null;
        }
	}

	private Handler mHandler = new Handler();
	private long startTime = 0L;
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {

			if (startTime == 0) {
				tvTimer.setVisibility(View.INVISIBLE);
				tvTimer.setText("00:00");
				mHandler.removeCallbacks(mRunnable);
				return;
			}

			// Example: 65,000 ms elapsed gives 65 seconds, which formatElapsedTime shows as
			// "01:05".
			long millis = System.currentTimeMillis() - startTime;
			String text = DateUtils.formatElapsedTime(millis/1000);
			tvTimer.setText(text);

			mHandler.postDelayed(this, 1000);
		}
	};
	public void buttonClicked(View view){
		if(view.getId()==R.id.back){
			onBackPressed();
		}else if(view.getId()==R.id.filter){
			ViewUtils.showHide(effectlayout,bottom_layout,true);
			filter_visible=true;
		}else if(view.getId()==R.id.capture){
			boolean video=switchCam.isChecked();
			if(video){
				onVideo(view);
			}else{
				// A photo needs no recording in progress and an effect whose name is not "none".
				// Otherwise a message is shown.
				if(!recording && !currentEffect.getName().equals("none"))
					snap();
				else
					AllEffectHolder.getInstance().showMessage(this, "Please apply any effect first");
			}
		}else if(view.getId()==R.id.flash){
			// The flash state is taken from what the camera input returns, not assumed from the
			// toggle.
			isFlashOn=((CameraPreviewInput)input).flash(isFlashOn?false:true);
			((ImageView)view).setImageResource(isFlashOn?R.drawable.ic_flash_off:R.drawable.ic_flash_on);
		}else if(view.getId()==R.id.turn){
			front=front?false:true;
			((CameraPreviewInput)input).switchCamera(front);
			// Switching cameras resets the flash flag and its icon to off.
			isFlashOn=false;
			((ImageView)findViewById(R.id.flash)).setImageResource(isFlashOn?R.drawable.ic_flash_off:R.drawable.ic_flash_on);
		}else if(view.getId()==R.id.viewit){
			if(!recording && lastMedia!=null){
				if(new File(lastMedia).exists()){
					Intent intent=new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					if(lastMedia.endsWith("jpg")){
						intent=new Intent(this, ImageActivity.class);
						intent.setData(Uri.fromFile(new File(lastMedia)));
					}else{
						intent.setDataAndType(Uri.fromFile(new File(lastMedia)), "video/*");
					}
			        startActivity(intent);
				}else{
				 // On older devices a missing JPEG sends the user to SavedActivity instead of
				 // showing an error.
				 if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2 && lastMedia.endsWith("jpg")){
						Intent intent=new Intent(this, SavedActivity.class);
						startActivity(intent);
					}else{
						AllEffectHolder.getInstance().showMessage(this,
								"Saved file deleted or changed path");
					}
				}
			}
		}else if(view.getId()==R.id.share){
			if(new File(lastMedia).exists()){
				share(lastMedia);
			}else{
				AllEffectHolder.getInstance().showMessage(this,"Saved file deleted or changed path");
			}
		}
	}

	private void onVideo(View view) {
		// The flag is flipped first, so the branch below stops a recording that was running or
		// starts a new one.
		recording=!recording;
		if(!recording){
			stopRecording();
			switchCam.setEnabled(true);
			((ImageView)view).setImageResource(R.drawable.ic_recordind_start);
			Toast.makeText(this, "Recording Stoped", Toast.LENGTH_SHORT).show();
		}else {
			if(play_sound){
				if(mp!=null)mp.release();
				mp=MediaPlayer.create(this,R.raw.open);
				mp.start();
			}
			((ImageView)view).setImageResource(R.drawable.ic_recordind_stop);
			videoFile=FileUtils.getNextVideoFile();
			startRecording();
			Toast.makeText(this, "Recording ... press again to stop", Toast.LENGTH_SHORT).show();
			// The mode toggle is disabled while recording, so capture keeps routing to onVideo
			// until the recording stops.
			switchCam.setEnabled(false);
		}
	}

	public void onSetting() {
		if(settings_visible){
			ViewUtils.showHide(effect_settings,effect_layout, false);
			settings_visible=false;
		}else{
			// The settings panel is rebuilt from the current effect each time it opens, so it
			// reflects the latest effect.
			if(effect_settings.getChildCount()>0)effect_settings.removeAllViews();
			currentEffect.addSettingViews(this, effect_settings);
			ViewUtils.showHide(effect_settings,effect_layout, true);
			settings_visible=true;
		}
	}

	@Override
	public void filterChanged(MyEffect myEffect) {
		this.currentEffect = myEffect;
		// Rendering is paused while targets change, so no frame is drawn through a half-wired
		// graph.
		pipeline.pauseRendering();
		if (currentFilter == null) {
			// With no current filter, the screen is detached directly from the input.
			input.removeTarget(screen);
		} else {
			input.removeTarget(currentFilter);
			currentFilter.removeTarget(screen);
			currentFilter.removeTarget(output);
			// The old filter is handed to the pipeline to destroy rather than destroyed here,
			// while rendering is paused.
			pipeline.addFilterToDestroy(currentFilter);
		}
		currentFilter = currentEffect.getNewFilter(this);
		currentFilter.addTarget(screen);
		currentFilter.addTarget(output);
		input.addTarget(currentFilter);

		pipeline.startRendering();
		view.requestRender();
	}

	@Override
	public void onBackPressed() {
		// Back closes the innermost open panel first: settings, then the effect list. Only then
		// does it leave, asking for confirmation during a recording.
		if(settings_visible){
			ViewUtils.showHide(effect_settings,effect_layout, false);
			settings_visible=false;
		}else if(filter_visible){
			ViewUtils.showHide(effectlayout, bottom_layout,false);
			filter_visible=false;
		}else{
			if(recording)
				new AlertDialog.Builder(this)
					.setTitle("Are you sure?")
					.setMessage("Recording will be cancelled")
					.setCancelable(false)
		    		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		    			@Override
		    			public void onClick(DialogInterface dialog, int which) {
		    				// On cancel the recording is stopped and the partial video file is deleted
		    				// before finishing; with videoFile null, its stop is not announced.
		    				File f=new File(videoFile);
		    				videoFile=null;
		    				stopRecording();
		    				if(f.exists())f.delete();
		    				recording=false;
		    				CameraActivity.this.finish();
		    			}
		    		})
		    		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    			@Override
		    			public void onClick(DialogInterface dialog, int which) {
		    				dialog.cancel();
		    			}
		    		})
		    		.create().show();
			else
				super.onBackPressed();
		}
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		switch (keyCode) {
	        case KeyEvent.KEYCODE_VOLUME_UP:
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	            // Either volume key takes a photo directly, without the effect check of the
	            // capture button. Returning true keeps the volume from changing.
	            snap();
	            flag=true;
	            break;
	        case KeyEvent.KEYCODE_BACK:
	            this.onBackPressed();
	            flag=true;
	            break;
	        default:
	            break;
	    }
		// Keys other than volume and back report as unhandled.
		return flag;
    }

	private boolean isFlashOn=false;

	public void onPause(){
		super.onPause();
		((CameraPreviewInput)input).onPause();		
		// During a recording the screen endpoint stops feeding the encoder when the activity
		// pauses.
		if(recording)screen.stopRecording();
	}

	/**
	 * Called when the preview resolution changes. It builds a new filter from currentEffect in
	 * place of the old one.
	 */
	@Override
	public void onResolutionChanged() {
		pipeline.pauseRendering();
		// The new filter is wired to the input, the screen and the output, as in filterChanged.
		input.removeTarget(currentFilter);
		currentFilter.removeTarget(screen);
		currentFilter.removeTarget(output);
		// As in filterChanged, the old filter is destroyed by the pipeline, not here.
		pipeline.addFilterToDestroy(currentFilter);
		currentFilter = currentEffect.getNewFilter(this);
		currentFilter.addTarget(screen);
		currentFilter.addTarget(output);
		input.addTarget(currentFilter);
		pipeline.startRendering();
		view.requestRender();
	}

	public void onResume(){
		super.onResume();
		try{
			if(input!=null){
				((CameraPreviewInput)input).onResume();
			}
			view.requestRender();
		}catch(Throwable t){
			// Any failure while resuming the camera or rendering ends the activity.
			finish();
		}
		// The sound setting is read again on each resume, so a change made elsewhere applies on
		// return.
		play_sound = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("play_sounds", true);
	}

	@Override
	public void requestRender() {
		
	}

	public void onVideoRecorded(final String path) {
		// This can be called from an encoder listener rather than the UI thread, so view and sound
		// work is posted with runOnUiThread.
		recording=false;
		runOnUiThread(new Runnable() {
			public void run() {
				captureBtn.setImageResource(R.drawable.ic_recordind_start);
				if (play_sound) {
					if(mp!=null)mp.release();
					mp = MediaPlayer.create(CameraActivity.this, R.raw.success);
					mp.start();
				}
				shareBtn.setVisibility(View.VISIBLE);
				viewBtn.setVisibility(View.VISIBLE);
				AllEffectHolder.getInstance().showMessage(CameraActivity.this,
						"Saved video, file:" + path);
			}
		});
		// The scan adds the video to the device media store so galleries can find it.
		MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
		lastMedia=path;
	}

	@Override
	public void setViewSize(final Camera.Size size) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size2 = new Point();
				display.getSize(size2);

				float width = size2.x;
				float height = size2.y;
				double ratioscreen = height/width;
				double ratiocamera = (double)size.width/size.height;

				ViewGroup.LayoutParams params = view.getLayoutParams();
				// If the ratios differ by more than 0.15, the view is sized to the screen width
				// with a scaled height; otherwise MATCH_PARENT fills both sides.
				if(Math.abs(ratiocamera-ratioscreen)>0.15){
					params.width = (int)width;
					params.height = (int) (width*ratiocamera);
				}else{
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				}

				view.setLayoutParams(params);
			}
		});
	}

	public void snap(){
		String path=FileUtils.getNextFileName().getAbsolutePath();
		// The endpoint writes its frame to the new path, and lastMedia then points to that file.
		output.save2media(path,currentDegree,true);
		lastMedia=path;
		shareBtn.setVisibility(View.VISIBLE);
		viewBtn.setVisibility(View.VISIBLE);
		AllEffectHolder.getInstance().showMessage(this,
				"Saved to media Gallery, file:"+ path);
		if(play_sound) {
			if(mp!=null)mp.release();
			mp = MediaPlayer.create(this,R.raw.shutter);
			mp.start();
		}
	}

	private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
		@Override
        public void onPrepared(final MediaEncoder encoder) {
            // Only the video encoder is connected to the view and screen endpoint, which feed it
            // rendered frames. The audio encoder needs no hookup here.
            if (encoder instanceof MediaVideoEncoder) {
            	view.setVideoEncoder((MediaVideoEncoder)encoder,-1);
            	screen.startRecording((MediaVideoEncoder)encoder);
            }
        }

        @Override
        public synchronized void onStopped(final MediaEncoder encoder) {
            encoders--;
            if(encoder instanceof MediaVideoEncoder){
            	screen.stopRecording();
            	view.setVideoEncoder(null, null);
            }
            if(encoders==0 && videoFile!=null)
            	onVideoRecorded(videoFile);
        }
    };
}
