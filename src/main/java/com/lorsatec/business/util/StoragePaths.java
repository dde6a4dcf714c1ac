/*
 * Resolves the folder again on each call through the application context.
 * getExternalFilesDir(null) returns null when external storage is unavailable, and then the
 * internal files folder is used.
 */
package com.lorsatec.business.util;

import android.content.Context;

import com.lorsatec.app.core.BaseApplication;

import java.io.File;

/**
 * The app's own folder for files it writes (log, crash reports, images): its external files
 * folder, or the internal one when no external storage is mounted.
 */
public class StoragePaths {

	public static String getStorageDir() {
		Context context = BaseApplication.getAppContext();
		File dir = context.getExternalFilesDir(null);
		return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
	}
}
