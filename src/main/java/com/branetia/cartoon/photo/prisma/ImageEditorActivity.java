/*
 * Loads one image from the intent's data URI and applies a chosen effect's GPU filter to it. The
 * result goes both to a JPEG file endpoint and to a bitmap output tied to the on-screen ImageView.
 * The graph is always input → currentFilter → {output, bit}. filterChanged and resetFilter swap
 * the middle filter while rendering is paused and queue the old filter for destruction. snap
 * writes a new numbered file and stamps an EXIF orientation. The save button then opens that file
 * in ImageActivity, and back either closes the settings panel or asks to save, exit or cancel.
 */
package com.branetia.cartoon.photo.prisma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.branetia.cartoon.photo.prisma.common.FileUtils;
import com.branetia.cartoon.photo.prisma.common.IOnFilterChangeListener;
import com.branetia.cartoon.photo.prisma.common.ViewUtils;
import com.branetia.cartoon.photo.prisma.views.ImageViewTarget;
import com.branetia.filter.effects.AllEffectHolder;
import com.branetia.filter.effects.MyEffect;
import com.branetia.filter.effects.NoEffect;

import java.io.File;
import java.io.IOException;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.input.ImageResourceInput;
import project.android.imageprocessing.output.BitmapOutput;
import project.android.imageprocessing.output.JPGFileEndpoint;

public class ImageEditorActivity extends Activity implements IOnFilterChangeListener {
	
	private FastImageProcessingView view;
	/**
	 * Stays null if the image fails to load; onCreate then finishes instead of building the graph.
	 */
	private GLTextureOutputRenderer input;
	private BitmapOutput bit;
	private ImageViewTarget imageView;
	private FastImageProcessingPipeline pipeline;
	private Uri original;
	private String filePath;
	/**
	 * applied is true while an effect other than "none" is chosen, and the save button needs it.
	 * saved is set by snap and stops the Exit path from deleting the file.
	 */
	private boolean applied, saved;
	private JPGFileEndpoint output;
	
	private LinearLayout settings_layout ;
	private LinearLayout effect_layout ;
	
	private Bitmap bmImg = null;
	
	
	
	
	/**
	 * The EXIF Orientation value written by saveExif; 1 is the standard value for an unrotated
	 * image.
	 */
	private int currentDegree = 1;
	
	/**
	 * Starts as NoEffect; onCreate takes the first filter from it, so the graph is complete before
	 * any effect is picked.
	 */
	private MyEffect currentEffect = new NoEffect();
	
	private BasicFilter currentFilter = null;
	
	/**
	 * True while the settings panel is shown; onSetting and onBackPressed use it to close the
	 * panel.
	 */
	private boolean isSettingsOn = false;
	
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_image);
		
		settings_layout = findViewById(R.id.viewsettings);
		effect_layout = findViewById(R.id.effects_menu);
		
		AllEffectHolder.getInstance().init(ImageEditorActivity.this, false).populateEffectView(effect_layout);
		

		view = findViewById(R.id.preview);
		pipeline = new FastImageProcessingPipeline();
		view.setPipeline(pipeline);
		applied = false;
		original = getIntent().getData();
		// The GL preview is transparent; the picture is seen through imageView, which is handed to
		// the BitmapOutput.
		view.setAlpha(0.0f);
		imageView = findViewById(R.id.image);

		try {
			
			// Exceptions are swallowed; a failure shows up as input still being null below.
			bmImg = ImageHelper.getCorrectlyOrientedImage(this, original);
			imageView.setImageBitmap(bmImg);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			input = new ImageResourceInput(view, bmImg);
		} catch (Exception e) {
		} 
		if (input == null) {
			Toast.makeText(this, "Problem loading image", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			float w = input.getWidth();
			float h = input.getHeight();
			// filePath is reserved here and may be replaced by snap(). The Exit path in
			// onBackPressed deletes it only while nothing has been saved.
			filePath = FileUtils.getNextFileName().getAbsolutePath();
			output = new JPGFileEndpoint(this, false, filePath, false);
			// The preview is sized to the input's pixel size, so a 1200×900 image gives a 1200×900
			// view.
			ViewGroup.LayoutParams p = view.getLayoutParams();
			p.height = (int) h;
			p.width = (int) w;
			view.setLayoutParams(p);
			bit = new BitmapOutput(imageView);
			pipeline.addRootRenderer(input);
			pipeline.startRendering();

			currentFilter = currentEffect.getFilter();
			
			currentFilter.addTarget(output);
			currentFilter.addTarget(bit);
			input.addTarget(currentFilter);
		}
	}
	
	/**
	 * Rewrites only the Orientation tag of the file at path. If the file cannot be opened or
	 * saved, the error is only logged.
	 */
	private void saveExif(String path) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exif != null) {
			exif.setAttribute("Orientation", Integer.toString(currentDegree));
			try {
				exif.saveAttributes();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onSetting() {

		// The "none" effect has no settings panel.
		if (currentEffect.getName().equals("none"))
			return;

		if (isSettingsOn) {
			settings_layout.setVisibility(View.GONE);
			isSettingsOn = false;
			return;
		}

		// The panel is rebuilt on each opening, so views left from a previous effect are removed
		// first.
		if (settings_layout.getChildCount() > 0) {
			settings_layout.removeAllViews();
		}

		currentEffect.addSettingViews(this, settings_layout);
		ViewUtils.showHide(settings_layout, effect_layout, true);
		isSettingsOn = true;
	}
	
	public void buttonClicked(View view) {
		if (view.getId() == R.id.back) {
			onBackPressed();
		} else if (view.getId() == R.id.gallery) {
			
		} else if (view.getId() == R.id.save) {

			// Save does nothing until an effect other than "none" has been applied.
			if (!applied) {
				return;
			}
			snap();
			// The viewer opens only if snap actually produced the file. It gets the file as its
			// data URI, so it takes its single-file path.
			File f = new File(filePath);
			if (f.exists()) {
				Intent in = new Intent(ImageEditorActivity.this, ImageActivity.class);
				in.setData(Uri.fromFile(new File(filePath)));
				
				startActivityForResult(in, 1);
			}
			
		} 
	}
	
	/**
	 * Asks FileUtils for a new file name on each call, so repeated saves make separate files.
	 * filePath is moved to the new file so that the viewer and the Exit check use it.
	 */
	private void snap() {
		File file = FileUtils.getNextFileName();
		if (file != null) {
			filePath = file.getAbsolutePath();
			saved = true;
			output.save2media(filePath);
			saveExif(filePath);
			Toast.makeText(this, "Saved to file:" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
			
		}
	}
	
	/**
	 * Choosing "none" keeps currentEffect as it is, and resetFilter builds a fresh filter from it
	 * through getNewFilter.
	 */
	public void filterChanged(MyEffect effect) {
			if (effect.getName().equals("none")) {
			applied = false;
				resetFilter();
				return;
			}
			applied = true;
			currentEffect = effect;
			// Rendering is paused while the old filter is unlinked from input and both outputs.
			// The new filter is then linked in the same order as in onCreate, and a redraw is
			// requested.
			pipeline.pauseRendering();
			input.removeTarget(currentFilter);
			currentFilter.removeTarget(output);
			currentFilter.removeTarget(bit);
			pipeline.addFilterToDestroy(currentFilter);
			currentFilter = effect.getFilter();
			currentFilter.addTarget(output);
			currentFilter.addTarget(bit);
			input.addTarget(currentFilter);
			pipeline.startRendering();
			view.requestRender();
	
			
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the viewer, whatever its request or result code, only calls
		// showRandomApps.
		SdkImpl.getInstance().showRandomApps();
	}
	
	@Override
	public void onBackPressed() {
		// The first back press closes an open settings panel; only when no panel is open does it
		// ask about saving.
		if (isSettingsOn) {
			ViewUtils.showHide(settings_layout, effect_layout, false);
			isSettingsOn = false;
		} else {

			// Save writes a new file. Exit deletes the file at filePath before finishing, unless it
			// is one that was saved.
			new AlertDialog.Builder(this)
					.setTitle("Do you want to save before exit?")
					.setCancelable(false)
					.setPositiveButton(
							"Save", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									snap();
									finish();
								}
							})
					.setNegativeButton("Exit",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									File f = new File(filePath);
									if (!saved && f.exists()) {
										f.delete();	
									}
									finish();
								}
							})
					.setNeutralButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											// Because of setCancelable(false), only these buttons
											// close the dialog.
											dialog.cancel();
										}
									}).create().show();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the effect holder that onCreate initialised.
		AllEffectHolder.getInstance().destroy();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void requestRender()
	{
	view.requestRender();
	}
	
	/**
	 * Does the same rewiring as filterChanged, but takes a new filter from
	 * currentEffect.getNewFilter instead of effect.getFilter.
	 */
	public void resetFilter() {
	pipeline.pauseRendering();
	input.removeTarget(currentFilter);
	currentFilter.removeTarget(output);
	currentFilter.removeTarget(bit);
	pipeline.addFilterToDestroy(currentFilter);
	currentFilter = currentEffect.getNewFilter(ImageEditorActivity.this);
	currentFilter.addTarget(output);
	currentFilter.addTarget(bit);
	input.addTarget(currentFilter);
	pipeline.startRendering();
	view.requestRender();
	}
	
}
