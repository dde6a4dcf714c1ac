/*
 * A static holder whose getters return 0 until loadMetrics has run. The values stay as they were
 * at load time until it is called again.
 */
package com.lorsatec.business.image;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read once at start.
 */
public class ScreenSize {

	private static int width;
	private static int height;

	public static void loadMetrics(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	public static int getWidth() {
		return width;
	}

	public static int getHeight() {
		return height;
	}

	/**
	 * The shorter side, whatever the orientation was at load time.
	 */
	public static int getMinSide() {
		return Math.min(width, height);
	}
}
