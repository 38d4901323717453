/*
 * Shows saved images from the folder returned by FileUtils.createFolders in a grid, newest first,
 * and lets the user open, select, delete or share them. loadImages scans the folder on a worker
 * thread and then swaps the result into mImagePaths on the UI thread. That same list object is
 * handed to SavedAdapter, so the adapter sees every change the activity makes to it. A long click,
 * or a tap while anything is selected, toggles selection in the adapter, and onListItemSelect
 * starts or ends the contextual action mode to match. Opening the viewer with request code 300 and
 * getting RESULT_OK back triggers a rescan.
 */
package com.branetia.cartoon.photo.prisma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.branetia.cartoon.photo.prisma.common.FileUtils;
import com.branetia.filter.effects.AllEffectHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SavedActivity extends Activity {

    /**
     * Non-null only while the contextual action bar is showing; onDestroyActionMode and
     * onBackPressed reset it to null.
     */
    private ActionMode mActionMode;
    private SavedAdapter adapter;
    private GridView mGridView;
    /**
     * Shared with the adapter as its item list, so it is changed only on the UI thread and
     * followed by a notifyDataSetChanged.
     */
    private List<String> mImagePaths = new ArrayList<>();
    private File mDirectory;
    /**
     * The latest scan thread, kept so onDestroy can interrupt it; each loadImages call replaces
     * it.
     */
    private Thread mThread;
    private SdkImpl _sdk;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        
        _sdk=SdkImpl.newInstance(this);
        mGridView = findViewById(R.id.gd_saved);
        // The adapter stores this reference directly, so later clear, addAll and remove calls on
        // mImagePaths change what the grid shows.
        adapter=new SavedAdapter(this, mImagePaths);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        mGridView.setEmptyView(findViewById(R.id.emptyView));
        mGridView.setAdapter(adapter);
        mGridView.setLongClickable(true);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// With nothing selected a tap opens the viewer; once a selection exists, taps grow
				// or shrink it the same way a long click does.
				if(adapter.getSelectedCount()==0){					
					viewImage(position);
				}else{
					onItemLongClick(position);
				}
			}
		});
        
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                SavedActivity.this.onItemLongClick(position);
                // Returning true consumes the long click so the item click listener does not also
                // fire.
                return true;
            }
        });
        
        loadImages();
    }

    @Override
    protected void onDestroy() {
    	// Any exception here is swallowed so super.onDestroy still runs.
    	try {
    		_sdk.destroyInstance();    		
			if (mThread != null && mThread.isAlive()) {
			    mThread.interrupt();			
			}
		} catch (Exception e) {
		}
        super.onDestroy();
    }

    public void loadImages(){
    	mThread=new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The folder is created if missing and then checked; any failure throws into
					// the catch below, and the grid keeps its current list.
					mDirectory = FileUtils.createFolders();
					if (!mDirectory.exists()){
						mDirectory.mkdirs();
					}
					if (!mDirectory.canRead()) {
						throw new Exception("Can't read this path");
					}

					if (!mDirectory.isDirectory()) {
						throw new Exception("Path is a not a directory");
					}
					// listFiles returns null on an I/O error. The loop below would then throw,
					// which the catch only logs, and the grid keeps its old list.
					File[] lFiles = mDirectory.listFiles();
					// The new list is built here and swapped into the grid's list on the UI
					// thread, so the grid never reads a list that is being refilled.
					final List<String> paths = new ArrayList<>();
					for (int i = 0; i < lFiles.length; i++) {
						String path = lFiles[i].getAbsolutePath();

						// The suffix match is case-sensitive, so a file named "photo.JPG" is left
						// out.
						if (path.endsWith(".png") || path.endsWith(".jpg")
								|| path.endsWith(".jpeg")) {
							paths.add(path);
						}
					}
					if (paths.size() > 0) {
						// listFiles gives no order, so the list is sorted by time, newest first.
						Collections.sort(paths, new Comparator<String>() {
							@Override
							public int compare(String a, String b) {
								// Comparing b before a puts newer files first; modification times
								// of 200 and 100 place the 200 file ahead.
								return Long.compare(new File(b).lastModified(), new File(a).lastModified());
							}
						});
					}
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The same list object is cleared and refilled instead of being
							// replaced, because the adapter holds this reference.
							mImagePaths.clear();
							mImagePaths.addAll(paths);
							adapter.notifyDataSetChanged();
						}
					});

				} catch (Exception e) {		
					e.printStackTrace();				
				}
			}
		});
    	mThread.start();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean lStatus = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow goes through onBackPressed, so it ends action mode or clears a
                // selection before it leaves the screen.
                onBackPressed();
                lStatus = true;
                break;

            default:
                lStatus = super.onOptionsItemSelected(item);
                break;
        }
        return lStatus;
    }

    private void viewImage(int position) {  	
        Intent lIntent = new Intent(this, ImageActivity.class);
        lIntent.putExtra("index", position);
        // The cast holds because mImagePaths is created as an ArrayList; the viewer gets the whole
        // list and the tapped index, and 300 is matched in onActivityResult.
        lIntent.putStringArrayListExtra("list", (ArrayList<String>) mImagePaths);
        startActivityForResult(lIntent,300);
    }

    @Override
    public void onBackPressed() {
        // Back first closes action mode, whose callback clears the selection. It then clears any
        // selection that has no action mode, and only after that leaves.
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        } else if (adapter != null && adapter.getSelectedCount() > 0) {
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    public void onDelete(final ActionMode mode) {
        if(adapter!=null){
            // With no selection the delete action does nothing and shows no dialog.
            final int length = adapter.getSelectedCount();
            if (length != 0) {
            	final AlertDialog.Builder lAlertDialog=new AlertDialog.Builder(this);
               lAlertDialog.setMessage("Are you sure want to Delete?");
               lAlertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
	                    // count includes only files that were actually deleted; it decides whether
	                    // a toast appears and its wording, e.g. 1 gives "File deleted
	                    // successfully" and 3 gives "Files deleted successfully".
	                    int count=0;
	                    for (String file :  adapter.getSelected()) {               
	                    	File lFile=new File(file);
	                        if(lFile.exists()){
	                        	if(lFile.delete()){
	                        		++count;
	                        		// The removal shows on screen through the notifyDataSetChanged
	                        		// inside clearSelection below.
	                        		mImagePaths.remove(file);
	                        	}
	                    		// The media scan runs for every file that existed, whether or not
	                    		// the delete succeeded.
	                    		FileUtils.scanMedia(SavedActivity.this, file);	                    			
	                        }
						}
	                    // Selection is keyed by position, and removals have shifted positions, so
	                    // it is cleared here.
	                    clearSelection();
	                    if (mode != null) {
	                        mode.finish();
	                    }
	                    if(count>0)
	                    Toast.makeText(SavedActivity.this,(count>1?"Files":"File")+" deleted successfully",Toast.LENGTH_SHORT).show();	                    	
					}
				} );
               lAlertDialog.setNegativeButton("No", null);
               // The dialog is shown through the UI thread.
               runOnUiThread(new Runnable() {
				
					@Override
					public void run() {
						lAlertDialog.create().show();
					}
				});
            }
        }
    }

    public void onItemLongClick(int position) {
    	if(adapter!=null){
	        adapter.toggleSelection(position);
	        onListItemSelect();    		
    	}
    }

    private void sendMultiple(boolean isWhatsApp) {
        // Any failure, such as no activity able to handle the intent, is caught and ignored.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/*");
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (String file :  adapter.getSelected()) {
                uris.add(Uri.fromFile(new File(file)));
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // With the flag set the intent targets one package directly; otherwise the user picks
            // from a chooser. Request code 200 gets no handling of its own in onActivityResult.
            if(isWhatsApp){
                shareIntent.setPackage("com.whatsapp");
                startActivityForResult(shareIntent,200);
            }else if(shareIntent!=null){
                startActivityForResult(Intent.createChooser(shareIntent,"Share via"), 200);
            }
        } catch (Exception e) {
        }
    }

    private void onListItemSelect() {
    	if(adapter!=null){    		
    		int length = adapter.getSelectedCount();
    		boolean hasCheckedItems = length > 0;   		
    		// Action mode starts with the first selection and ends when the count drops to zero;
    		// while it is open the title shows the count, e.g. "3 selected".
    		if (hasCheckedItems && mActionMode == null) {
    			mActionMode = startActionMode(new ActionModeCallback());
    		} else if (!hasCheckedItems && mActionMode != null){
    			mActionMode.finish();
    		} 		
    		if (mActionMode != null){
    			mActionMode.setTitle(String.valueOf(length) + " selected");
    		}    		
    	}
    }

    public void clearSelection() {
    	adapter.removeSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==300 && resultCode==Activity.RESULT_OK){
        	loadImages();
        }
        // This runs after every returned result, whatever its request code.
        _sdk.showMoreApps(this);
    }
    
    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_saved, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false leaves the inflated menu unchanged.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean lStatus = true;
            switch (item.getItemId()) {
                case R.id.menu_delete:
                    onDelete(mode);
                    break;
                case R.id.menu_whatsapp:
                // The share goes ahead only if HomeActivity.isAppInstalled finds the package;
                // otherwise a message is shown.
                if(HomeActivity.isAppInstalled(SavedActivity.this, "com.whatsapp"))
                    sendMultiple(true);
                else
                    AllEffectHolder.getInstance().showMessage(SavedActivity.this, "WhatsApp not installed");
                    break;
                case R.id.menu_share:
                    sendMultiple(false);
                    break;
                default:
                    lStatus = false;
                    break;
            }
            return lStatus;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Ending the action mode by any path clears the selection and resets mActionMode, so
            // the next selection opens a new one.
            clearSelection();
            mActionMode = null;
        }
    }
}
