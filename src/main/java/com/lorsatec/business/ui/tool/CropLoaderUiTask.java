/*
 * Runs on the UI thread of CropActivity. It decodes inFilePath, with the screen size passed
 * through dpToPx as bounds, into the CropImageView, makes the view visible, and sends the
 * image-loaded code that clears the loading flag.
 */
package com.lorsatec.business.ui.tool;

import android.view.View;

import com.lorsatec.business.image.BitmapFileUtil;
import com.lorsatec.business.image.DisplayUtil;
import com.lorsatec.business.image.ScreenSize;

import java.io.File;

class CropLoaderUiTask implements Runnable {
	final CropLoader loader;
	CropLoaderUiTask(CropLoader loader) {
		this.loader = loader;
	}
	@Override
	public void run() {
		loader.activity.cropImageView.setImageBitmap(BitmapFileUtil.decode(new File(loader.activity.inFilePath), DisplayUtil.dpToPx(loader.activity, ScreenSize.getWidth()), DisplayUtil.dpToPx(loader.activity, ScreenSize.getHeight())));
		loader.activity.cropImageView.setVisibility(View.VISIBLE);
		// image loaded
		loader.activity.sendMessage(352321537, null);
	}
}
