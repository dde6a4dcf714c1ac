/*
 * Background-thread runnable whose only step posts CropLoaderUiTask onto the UI thread of
 * CropActivity.
 */
package com.lorsatec.business.ui.tool;

class CropLoader implements Runnable {
	final CropActivity activity;
	CropLoader(CropActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
        activity.runOnUiThread(new CropLoaderUiTask(this));
	}
}
