/*
 * Background-thread runnable whose only step posts Crop2LoaderUiTask onto the UI thread of
 * CropActivity2.
 */
package com.lorsatec.business.ui.tool;

class Crop2Loader implements Runnable {
	final CropActivity2 activity;
	Crop2Loader(CropActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
        activity.runOnUiThread(new Crop2LoaderUiTask(this));
	}
}
