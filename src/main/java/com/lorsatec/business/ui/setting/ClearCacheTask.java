/*
 * Runs off the UI thread, deletes the app cache directory and then the storage directory, and
 * posts a success or failure toast back to SettingActivity's UI thread.
 */
package com.lorsatec.business.ui.setting;

import com.lorsatec.business.image.AppConfig;
import com.lorsatec.business.image.FileNameUtils;
import com.lorsatec.business.image.StorageUtil;

class ClearCacheTask implements Runnable {
	
	final SettingActivity activity;
	
	ClearCacheTask(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			FileNameUtils.deleteFiles(AppConfig.getCacheDir());
			FileNameUtils.deleteFiles(StorageUtil.getStorageDir());
			activity.runOnUiThread(new ClearSucceedNotifier(this));
		} catch (Exception e) {
			activity.runOnUiThread(new ClearFailedNotifier(this));
		}
	}
}
