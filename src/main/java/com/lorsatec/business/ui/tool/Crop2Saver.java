/*
 * Background task started by CropActivity2.saveImage. It writes the RectangleView's cropped bitmap
 * to outFilePath at quality 90, then sends the image-saved code that finishes the activity.
 */
package com.lorsatec.business.ui.tool;

import android.graphics.Bitmap;

import com.lorsatec.business.image.BitmapFileUtil;

import java.io.File;

class Crop2Saver implements Runnable {
	final CropActivity2 activity;
	Crop2Saver(CropActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Bitmap bitmap = activity.cropImageView.getCroppedImage();
		BitmapFileUtil.saveWithQuality(new File(activity.outFilePath), bitmap, 90);
		// image saved
		activity.sendMessage(352321538, null);
	}
}
