/*
 * Shows the clear-succeeded toast; ClearCacheTask posts it through runOnUiThread after both
 * directories are deleted.
 */
package com.lorsatec.business.ui.setting;

import com.lorsatec.business.R;

class ClearSucceedNotifier implements Runnable {
	
	final ClearCacheTask task;
	
	ClearSucceedNotifier(ClearCacheTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.showToast(R.string.setting_clear_succeed);
	}
}
