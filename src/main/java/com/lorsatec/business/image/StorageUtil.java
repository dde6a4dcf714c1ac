/*
 * Asks universal-image-loader for the cache folder of the app context and returns its absolute
 * path.
 */
package com.lorsatec.business.image;

import com.lorsatec.app.core.BaseApplication;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * The cache folder universal-image-loader keeps its disk cache in.
 */
public class StorageUtil {

	public static String getStorageDir() {
		return StorageUtils.getCacheDirectory(BaseApplication.getAppContext()).getAbsolutePath();
	}
}
