package com.lorsatec.business.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity it was registered from (the context it is handed is not that activity).
 */
class ImagePickExitReceiver extends BroadcastReceiver {

	final BaseImagePickActivity activity;

	ImagePickExitReceiver(BaseImagePickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
