/*
 * Stateless bitmap helpers built on the platform's BitmapFactory and createScaledBitmap.
 */
package com.lorsatec.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {

	private BitmapUtils() {
	}

	/** Scales a bitmap by the given factors. */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
		// Each side is rounded and kept at least 1, since createScaledBitmap rejects a zero size.
		// For example, 3 times 0.1 rounds to 0 and becomes 1.
		int width = Math.max(1, Math.round(bitmap.getWidth() * scaleX));
		int height = Math.max(1, Math.round(bitmap.getHeight() * scaleY));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Decodes a file, sampled down by powers of two while it stays at least width x height; a size
	 * of 0 decodes it whole. Null when the file can't be decoded.
	 */
	public static Bitmap decodeSampledFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			// Doubles the sample while halving once more still meets both bounds. For example, a
			// 4000x3000 file asked for at 1000x700 gives sample 4 and a 1000x750 bitmap.
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inSampleSize = sample;
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeFile(path, options);
	}
}
