/*
 * Shows a swipeable pager of image files and lets the user share, send to WhatsApp, or delete the
 * image on screen. The list of paths comes from the "index" and "list" intent extras, or else from
 * a single data URI resolved to a file. The activity and FullPictureAdapter hold the same list
 * object, so removing a path in onDelete changes what the adapter reports. cIndex follows the
 * visible page and is read by the share, WhatsApp and delete actions.
 */
package com.branetia.cartoon.photo.prisma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.branetia.cartoon.photo.prisma.common.BitmapUtils;
import com.branetia.cartoon.photo.prisma.common.FileUtils;
import com.branetia.cartoon.photo.prisma.views.ExtendedViewPager;
import com.branetia.cartoon.photo.prisma.views.ImageTransformer;
import com.branetia.cartoon.photo.prisma.views.TouchImageView;
import com.branetia.filter.effects.AllEffectHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends FragmentActivity {

	private ExtendedViewPager pager;

	private List<String> items = new ArrayList<String>();

	private FullPictureAdapter adapter;

	/**
	 * Position in items of the page on screen. It starts from the "index" extra and is updated by
	 * onPageSelected.
	 */
	private int cIndex = 0;

	/**
	 * Set only after a file is actually deleted; onBackPressed turns it into RESULT_OK.
	 */
	private boolean isAnyChanged = false;

	private SdkImpl _sdk;
	/**
	 * Each updateViews call adds one. When a call finds it above 6, it resets it and calls
	 * showRandomApps. Starting at 3, the fifth call triggers, then every seventh call after that.
	 */
	int count=3;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(true);
		_sdk = SdkImpl.newInstance(this);
		pager = findViewById(R.id.pager);

		final Intent in = getIntent();
		// With extras, the caller supplies the whole path list and the start position; the data
		// URI is ignored.
		if (in.getExtras() != null) {
			cIndex = in.getIntExtra("index", 0);
			items = in.getStringArrayListExtra("list");
		} else {
			// With neither extras nor a data URI there is nothing to show, so it finishes and
			// returns before the adapter is built.
			if (getIntent().getData() == null) {
				finish(); return;
			}
			cIndex = 0;
			final Uri uri = getIntent().getData();
			// The adapter loads pages by file path, so the URI must resolve to an existing local
			// file.
			final File f = BitmapUtils.getFromMediaUri(this, getContentResolver(),
					uri);
			if (f == null || !f.exists()) {
				finish(); return;
			}
			items.add(f.getAbsolutePath());
		}

		adapter = new FullPictureAdapter(this, items);
		pager.setAdapter(adapter);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(final int position) {
				
				

			}

			@Override
			public void onPageScrolled(final int position,
					final float positionOffset, final int positionOffsetPixels) {
				

			}

			@Override
			public void onPageSelected(final int position) {
				cIndex = position;
				updateViews();
			}
		});

		// The title is 1-based: index 0 in a list of 5 shows "1/5".
		setTitle(String.valueOf(cIndex+1) + "/"+adapter.getCount());
		pager.setCurrentItem(cIndex);

		try {
			// Any failure here is only logged, and setup continues.
			pager.setPageTransformer(true, ImageTransformer.class);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateViews();
		
		SdkImpl.getInstance().showRandomApps();
	}

	@Override
	public void onBackPressed() {
		// The result is set only when something was deleted; otherwise the caller gets the default
		// result.
		if (isAnyChanged) {
			setResult(RESULT_OK);
		}

		super.onBackPressed();
	}

	private void refreshMenu() {
		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_saved, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		 // Home/up goes through onBackPressed, so the RESULT_OK logic applies there as well.
		 if (item.getItemId() == android.R.id.home)
			 onBackPressed();
		else if (item.getItemId() == R.id.menu_delete) {
			 onDelete();
		} 
		 else if (item.getItemId() == R.id.menu_share) {
			shareImage();
		}else if (item.getItemId() == R.id.menu_whatsapp) {
			// If WhatsApp is missing, a message is shown instead of sending an intent that has no
			// receiver.
			if(HomeActivity.isAppInstalled(this, "com.whatsapp")){
				whatsAppImage();
			}else{
				AllEffectHolder.getInstance().showMessage(this, "WhatsApp not installed");
			}
		}
		 else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Runs after every page change and every delete so that the "n/total" title and the options
	 * menu match the current list.
	 */
	private void updateViews() {
		setTitle(String.valueOf(cIndex+1) + "/"+adapter.getCount());
		refreshMenu();
		
		if(count>6){
			count=0;
			_sdk.showRandomApps();
		}
		count++;

	}


	/**
	 * Inflates one zoomable image page per path and reads the list shared with the activity.
	 */
	static class FullPictureAdapter extends PagerAdapter {
		private final Activity mActivity;
		private final List<String> items;

		public FullPictureAdapter(final Activity activity,
				final List<String> data) {
			items = data;
			mActivity = activity;
		}

		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public int getItemPosition(final Object object) {

			// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
			// so the pages shift to match the list after a delete.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(final View view, final Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(final View container, final int position) {

			final View v = mActivity.getLayoutInflater().inflate(
					R.layout.row_image, new LinearLayout(mActivity));
			final ViewSwitcher mvSwitcher = (ViewSwitcher) v
					.findViewById(R.id.viewSwicher);
			final TouchImageView img = (TouchImageView) v
					.findViewById(R.id.imgZoomView);

			// Child 1 stays visible until Picasso reports success and switches to child 0; on
			// error it stays on child 1.
			mvSwitcher.setDisplayedChild(1);

			Picasso.with(mActivity).load(new File(items.get(position)))
					.into(img, new Callback() {

						@Override
						public void onSuccess() {
							mvSwitcher.setDisplayedChild(0);
						}

						@Override
						public void onError() {
							
							
						}
					});
			((ViewPager) container).addView(v, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			return v;
		}

		@Override
		public void destroyItem(final View container, final int position,
				final Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	/**
	 * Sends the current file straight to the WhatsApp package as an image/jpeg file URI. Any
	 * exception, such as a failed startActivity, is ignored.
	 */
	private void whatsAppImage() {
		
		try {
			final File f = new File(items.get(cIndex));
			if (f != null && f.exists()) {
				final Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(f));
				sendIntent.setPackage("com.whatsapp");
				sendIntent.setType("image/jpeg");
				startActivity(sendIntent);
			}
		} catch (final Exception e) {
			
		}
	}

	/**
	 * Like whatsAppImage, but it lets the user pick the target through a chooser.
	 */
	private void shareImage() {
		try {
			final File f = new File(items.get(cIndex));
			if (f != null && f.exists()) {
				final Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(f));
				sendIntent.setType("image/jpeg");
				startActivity(Intent.createChooser(sendIntent,"Share via"));
			}
		} catch (final Exception e) {
			
		}

	}

	@Override
	public void onDestroy() {
		try {
			// Releases the SDK instance created in onCreate. Errors are ignored so that
			// super.onDestroy still runs.
			_sdk.destroyInstance();
		} catch (final Exception e) {
			
		}

		super.onDestroy();
	}
	public void onDelete() {
		// Returns quietly when the list is empty or cIndex is outside 0..size-1.
		if (adapter == null || items == null || items.size() == 0 || cIndex < 0
				|| cIndex > items.size() - 1) {
			return;
		}

		// The File is captured here, so confirming deletes this file.
		final File f = new File(items.get(cIndex));
		if (!f.exists()) {
			return;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				ImageActivity.this);
		builder.setMessage("Are you sure want to Delete?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// Only after a successful delete is the path removed, the media rescan run, the
				// adapter notified and the title refreshed. If the list becomes empty, the
				// activity leaves through onBackPressed with RESULT_OK.
				if (f.delete()) {
					isAnyChanged = true;

					items.remove(cIndex);

					FileUtils.scanMedia(ImageActivity.this,
							f.getAbsolutePath());
					adapter.notifyDataSetChanged();
					updateViews();
					Toast.makeText(ImageActivity.this,
							"File deleted successfully", Toast.LENGTH_SHORT)
							.show();
					if (adapter.getCount() == 0)
						onBackPressed();
				}
			}
		});

		builder.setNegativeButton("No", null);
		// The dialog is built and shown on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				builder.create().show();
			}
		});
	}

}
