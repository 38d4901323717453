/*
 * Backs the saved-images grid with square thumbnails for the path list it shares with
 * SavedActivity, plus a set of selected positions. The selection set stores only true entries, so
 * its size is the number selected. Each change to the selection calls notifyDataSetChanged so
 * getView redraws the check marks.
 */
package com.branetia.cartoon.photo.prisma;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SavedAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private SavedActivity activity;
	private List<String> items;
	private SparseBooleanArray mSelectedItemsIds;
	private int width = 100;
	
	public SavedAdapter(SavedActivity a, List<String> items) {
		activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		// Cells are about a third of the screen width; 1080 pixels gives 1080 / 3.2 = 337.5,
		// truncated to 337.
		width = (int) (a.getResources().getDisplayMetrics().widthPixels / 3.2f);
		mSelectedItemsIds = new SparseBooleanArray();
	}

	public int getCount() {
		return items.size();
	}

	public boolean isEnabled(int position) {
		return true;
	}
	public String getItem(int position) {
		return items.get(position);
	}

	public void toggleSelection(int position) {
		// get returns false for a missing key, so an unselected position becomes selected and a
		// selected one is cleared.
		selectView(position, !mSelectedItemsIds.get(position));
	}

	/**
	 * Every entry equal to file is removed, duplicates included.
	 */
	public void remove(String file) {
		Iterator<String> iterator = items.iterator();
		while (iterator.hasNext()) {
			if(iterator.next().equals(file)){
				iterator.remove();
			}
		}
		notifyDataSetChanged();
	}

	public void removeSelection() {
		// A fresh array replaces the old one, so every position reads as unselected.
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	/**
	 * Paths come back in list order, and positions past the end of the list are skipped.
	 */
	public ArrayList<String> getSelected() {
		ArrayList<String> dataT = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			if (mSelectedItemsIds.get(i)) {
				dataT.add(items.get(i));
			}
		}
		return dataT;
	}

	public void selectView(int position, boolean value) {
		// Deleting the key instead of storing false keeps getSelectedCount equal to the number
		// selected.
		if (value)
			mSelectedItemsIds.put(position, value);
		else
			mSelectedItemsIds.delete(position);
		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		return mSelectedItemsIds.size();
	}

	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}

	public void selectAll() {
		for (int i = 0; i < items.size(); i++) {
			mSelectedItemsIds.put(i, true);
		}
		notifyDataSetChanged();		
	}

	public void deSelectAll() {
		for (int i = 0; i < items.size(); i++) {
			mSelectedItemsIds.delete(i);
		}
		notifyDataSetChanged();
	}

	/**
	 * An empty list counts as all selected.
	 */
	public boolean isAllSelected() {
		boolean lStatus=true;
		for (int i = 0; i < items.size(); i++) {
			if (!mSelectedItemsIds.get(i)) {
				lStatus=false;
				break;
			}
		}
		return lStatus;
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder=null;
		// Only newly inflated views get the square layout params and a new holder; recycled views
		// reuse the holder stored in their tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_grid_image, parent, false);
			vi.setLayoutParams(new AbsListView.LayoutParams(width,
					width));
			holder=new ViewHolder(vi);
			vi.setTag(holder);
		}else{
			holder=(ViewHolder) vi.getTag();
		}
		if (mSelectedItemsIds.get(position)) {
			holder.imgSelect.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the space for the mark, so the cell layout does not shift when
			// selection changes.
			holder.imgSelect.setVisibility(View.INVISIBLE);
		}
		// The image is decoded at cell size and center-cropped to fill the square.
		Picasso.with(activity).load(new File(items.get(position))).resize(width, width).centerCrop().into(holder.img);
		return vi;
	}
	
	private static class ViewHolder{
		final ImageView img;
		final ImageView imgSelect;
		ViewHolder(View vi) {
			img=vi.findViewById(R.id.image);
			imgSelect=vi.findViewById(R.id.imgSelect);
		}
	}
}
