/*
 * Background task started by CropActivity.saveImage. It writes the CropImageView's cropped bitmap
 * to outFilePath through BitmapFileUtil.save, then sends the image-saved code so the activity
 * returns RESULT_OK.
 */
package com.lorsatec.business.ui.tool;

import android.graphics.Bitmap;

import com.lorsatec.business.image.BitmapFileUtil;

import java.io.File;

class CropSaver implements Runnable {
	final CropActivity activity;
	CropSaver(CropActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Bitmap bitmap = activity.cropImageView.getCroppedImage();
		BitmapFileUtil.save(new File(activity.outFilePath), bitmap);
		// image saved
		activity.sendMessage(352321538, null);
	}
}
