/*
 * Top-bar click handler for CropActivity2; each tap calls saveImage, which ignores taps while a
 * save is running.
 */
package com.lorsatec.business.ui.tool;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final CropActivity2 activity;
	SaveClickListener(CropActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.saveImage();
	}
}
