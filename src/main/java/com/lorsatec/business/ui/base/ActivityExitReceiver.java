package com.lorsatec.business.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity it was registered from, since a registered receiver gets that activity as
 * its context.
 */
class ActivityExitReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	ActivityExitReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		((Activity) context).finish();
	}

}
