package com.lorsatec.business.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity it was registered from, since a registered receiver gets that activity as
 * its context.
 */
class ImagePickExitReceiver extends BroadcastReceiver {

	final BaseImagePickActivity activity;

	ImagePickExitReceiver(BaseImagePickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		((Activity) context).finish();
	}

}
