/*
 * Applies a finished task's result. With no callback it sets the bitmap, or the placeholder when
 * the bitmap is null; with a callback it only passes the result on.
 */
package com.lorsatec.imageloader;

import android.graphics.Bitmap;

/**
 * 封装task,展示图片
 */
class DisplayRunnable implements Runnable {
	final ImageLoadTask task;
	private final Bitmap bitmap;

	DisplayRunnable(ImageLoadTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (task.callback == null) {
			if (bitmap != null) {
				task.imageView.setImageBitmap(bitmap);
			} else {
				// An id of zero or less means no placeholder, so the view keeps its content.
				if (task.placeholderResId > 0) {
					task.imageView.setImageResource(task.placeholderResId);
				}
			}
		} else {
			task.callback.onImageLoaded(task.tag, task.imageView, bitmap);
		}

	}
}
