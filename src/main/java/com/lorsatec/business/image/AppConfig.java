/*
 * A lazily created singleton that derives both folder paths from StoragePaths once; later changes
 * to the storage dir are not seen.
 */
package com.lorsatec.business.image;

import com.lorsatec.business.util.StoragePaths;

import java.io.File;

/**
 * The app's working folders under StoragePaths: "cache" for downloaded images (ImageLoaderManager)
 * and "image" for pictures taken or cropped.
 */
public class AppConfig {

	private static AppConfig config;

	final String cacheDir;
	final String imageDir;

	/**
	 * A root R gives R/cache and R/image. The folders themselves are created by
	 * FileNameUtils.initDirectories, not here.
	 */
	private AppConfig(String root) {
		cacheDir = root + File.separator + "cache";
		imageDir = root + File.separator + "image";
	}

	public static synchronized AppConfig getConfig() {
		if (config == null) {
			config = new AppConfig(StoragePaths.getStorageDir());
		}
		return config;
	}

	public static String getCacheDir() {
		return getConfig().cacheDir;
	}

	public static String getImageDir() {
		return getConfig().imageDir;
	}
}
