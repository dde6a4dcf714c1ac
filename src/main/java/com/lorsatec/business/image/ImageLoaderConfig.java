/*
 * init must run before any display call, since universal-image-loader's ImageLoader needs its
 * configuration first. Every option set built here caches to disk, and the default options also
 * cache in memory.
 */
package com.lorsatec.business.image;

import android.content.Context;
import android.widget.ImageView;

import com.lorsatec.imageloader.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the two image loaders at start (universal-image-loader, and the cache folder of
 * ImageLoaderManager) and shows images through universal-image-loader.
 */
public class ImageLoaderConfig {

	public static void init(Context context) {
		// AppConfig resolves its folders on this call if nothing has asked for them yet.
		ImageLoaderManager.getInstance().setCachePath(AppConfig.getCacheDir());
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
				.build());
	}

	/**
	 * Options that show the given drawable while loading, for an empty url and on failure.
	 */
	public static DisplayImageOptions createOptions(int drawableRes) {
		// The same drawable fills all three placeholder slots: loading, empty url and failure.
		return new DisplayImageOptions.Builder().showImageOnLoading(drawableRes).showImageForEmptyUri(drawableRes)
				.showImageOnFail(drawableRes).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static void display(String url, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Shows the image of a screen's (owner's) view; cacheInMemory keeps the bitmap in the memory
	 * cache too.
	 */
	public static void displayWithLifecycle(boolean cacheInMemory, Object owner, String url, ImageView imageView) {
		// Fresh options are built on each call, with disk caching always on and no placeholder
		// drawables.
		display(url, imageView, new DisplayImageOptions.Builder().cacheInMemory(cacheInMemory).cacheOnDisk(true).build());
	}
}
