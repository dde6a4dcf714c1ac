/*
 * Runs on the UI thread after Crop2Loader posts it. It decodes the activity's input file, with the
 * screen width and height passed through dpToPx as bounds, into the RectangleView. It then shows
 * the view and sends the image-loaded code, which clears the activity's loading flag.
 */
package com.lorsatec.business.ui.tool;

import android.graphics.Bitmap;
import android.view.View;

import com.lorsatec.business.image.BitmapFileUtil;
import com.lorsatec.business.image.DisplayUtil;
import com.lorsatec.business.image.ScreenSize;

import java.io.File;

class Crop2LoaderUiTask implements Runnable {
	final Crop2Loader loader;
	Crop2LoaderUiTask(Crop2Loader loader) {
		this.loader = loader;
	}
	@Override
	public void run() {
		Bitmap cropBitmap = BitmapFileUtil.decode(new File(loader.activity.inFilePath), DisplayUtil.dpToPx(loader.activity, ScreenSize.getWidth()), DisplayUtil.dpToPx(loader.activity, ScreenSize.getHeight()));
		loader.activity.cropImageView.setBitmap(cropBitmap);
		loader.activity.cropImageView.setVisibility(View.VISIBLE);
		// image loaded
		loader.activity.sendMessage(352321537, null);
	}
}
