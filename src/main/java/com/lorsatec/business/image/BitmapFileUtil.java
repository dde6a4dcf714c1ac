/*
 * Thin wrappers around BitmapUtils and Bitmap.compress. Decoding samples by the target size,
 * saving always writes JPEG, and scaling only ever shrinks.
 */
package com.lorsatec.business.image;

import android.graphics.Bitmap;

import com.lorsatec.base.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads image files for the crop screens and writes their result as JPEG.
 */
public final class BitmapFileUtil {

	private BitmapFileUtil() {
	}

	/** The file's image, sampled down while it stays at least width x height; null if unreadable. */
	public static Bitmap decode(File file, int width, int height) {
		return BitmapUtils.decodeSampledFile(file.getAbsolutePath(), width, height);
	}

	public static boolean save(File file, Bitmap bitmap) {
		// Quality 100 is the highest JPEG setting.
		return saveWithQuality(file, bitmap, 100);
	}

	public static boolean saveWithQuality(File file, Bitmap bitmap, int quality) {
		// try-with-resources closes the stream on every path. A failed open or write returns false
		// instead of throwing.
		try (OutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			return false;
		}
	}

	/** The bitmap scaled down to maxWidth, keeping its shape; as it is when already narrower. */
	public static Bitmap scaleToMaxWidth(Bitmap bitmap, int maxWidth) {
		if (maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
			return bitmap;
		}
		// For example, a bitmap 2000 pixels wide with maxWidth 500 is scaled by 0.25 on both axes.
		float scale = (float) maxWidth / bitmap.getWidth();
		return BitmapUtils.scaleBitmap(bitmap, scale, scale);
	}
}
