/*
 * Builds save locations in a public gallery folder and tells the media scanner about saved files.
 * createFolders resolves the base folder and appends CartoonPhotoPrisma. The base is the shared
 * Pictures directory, or the external storage root on older releases or when that lookup returns
 * null. It stores the result in the static GALLERY_FOLDER, which the photo and video name builders
 * read right after calling it. Names are stamped to the second, so two calls in the same second
 * give the same name.
 */
package com.branetia.cartoon.photo.prisma.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
	
	private static File GALLERY_FOLDER;
	private static final String FOLDER_NAME="CartoonPhotoPrisma";
	
	/**
	 * Broadcasts a scan request for the path so the file shows up in the gallery; returns its file
	 * Uri, or null if building the Uri or sending the broadcast throws.
	 */
	public static final Uri scanMedia(Context context,String path){
		 
		 Uri uri = null;
		 try{
		 File file = new File(path);
		  uri = Uri.fromFile(file);
		 Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		 context.sendBroadcast(scanFileIntent);
		 }catch(Exception e){
			 uri = null;
		 }
		 return uri;
	    }
	
	public static File createFolders() {
		File imagesFolder = null;
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			imagesFolder = Environment.getExternalStorageDirectory();
		} else {
			imagesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}
		if(imagesFolder == null) imagesFolder = Environment.getExternalStorageDirectory();
		GALLERY_FOLDER = new File(imagesFolder,FOLDER_NAME);
		if (!GALLERY_FOLDER.exists()) {
			GALLERY_FOLDER.mkdirs();
		} else {
			GALLERY_FOLDER.list();
		}
		return GALLERY_FOLDER;
	}

	private static String getSaveMediaFileName() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
				.format(new Date());
	}

	public boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public static File getNextFileName() {
		createFolders();
		if (GALLERY_FOLDER == null || !GALLERY_FOLDER.exists())
			return null;
		return new File(GALLERY_FOLDER, "Photo_" + getSaveMediaFileName()
				+ ".jpg");
	}
	
	public static String getNextVideoFile() {
		createFolders();
		if (GALLERY_FOLDER == null || !GALLERY_FOLDER.exists())
			return null;
		File file = new File(GALLERY_FOLDER, "Video_" + getSaveMediaFileName()
				+ ".mp4");
		return file.getAbsolutePath();

	}


}
