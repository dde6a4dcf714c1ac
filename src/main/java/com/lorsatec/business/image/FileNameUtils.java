/*
 * File helpers for the app's folders, url names and size labels.
 */
package com.lorsatec.business.image;

import java.io.File;
import java.util.Locale;

public class FileNameUtils {

	/**
	 * Creates the app's working folders.
	 */
	public static void initDirectories(AppConfig config) {
		new File(config.cacheDir).mkdirs();
		new File(config.imageDir).mkdirs();
	}

	/**
	 * Deletes everything inside the folder; the folder itself stays.
	 */
	public static void deleteFiles(String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Subfolders are emptied first, since File.delete fails on a folder that is not empty.
			// Failed deletes are not reported.
			if (file.isDirectory()) {
				deleteFiles(file.getPath());
			}
			file.delete();
		}
	}

	/**
	 * The last path segment of a url, e.g. "app.apk" for "http://host/dl/app.apk".
	 */
	public static String getFileName(String url) {
		// A url with no slash is returned whole, because lastIndexOf gives -1.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * A byte count for display, e.g. 2621440 as "2.50M".
	 */
	public static String formatSize(int size) {
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			// Sizes from 1024 up show two decimals, for example 1536 gives "1.50K". Locale.US
			// keeps the dot as the decimal separator.
			return String.format(Locale.US, "%.2fK", size / 1024f);
		}
		return String.format(Locale.US, "%.2fM", size / (1024f * 1024f));
	}
}
