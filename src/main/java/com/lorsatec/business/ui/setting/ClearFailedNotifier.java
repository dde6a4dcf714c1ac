/*
 * Shows the clear-failed toast; ClearCacheTask posts it through runOnUiThread when deletion
 * throws.
 */
package com.lorsatec.business.ui.setting;

import com.lorsatec.business.R;

class ClearFailedNotifier implements Runnable {
	
	final ClearCacheTask task;
	
	ClearFailedNotifier(ClearCacheTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.showToast(R.string.setting_clear_failed);
	}
}
