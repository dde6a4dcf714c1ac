/*
 * Relays APK download events through UpdateManager. Progress goes out as a Progress message. A
 * failure clears the upgrade record and sends the status code, and a success clears the record and
 * opens the installer.
 */
package com.lorsatec.business.update;

import com.lorsatec.api.base.Progress;
import com.lorsatec.business.update.task.DownloadListener;
import com.lorsatec.business.update.task.UpgradeConfigManager;

class UpdateProgressListener implements DownloadListener {

	final UpdateManager manager;
	
	UpdateProgressListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError(int statusCode, Throwable throwable) {
		UpgradeConfigManager.getInstance().clearUpgradeRecord();
		manager.sendMessage(-1879047986, statusCode, 0, throwable);
	}

	@Override
	public void onProgress(long completeSize, long totalSize) {
		Progress progress = new Progress();
		progress.completeSize = completeSize;
		progress.totalSize = totalSize;

		this.manager.postMessage(-1879047991, progress);
	}

	@Override
	public void onComplete(String fullpath, boolean success) {
		if (!success) {
			// A failed completion reuses the error path with status -1 and no throwable.
			onError(-1, null);
			return;
		}
		UpgradeConfigManager.getInstance().clearUpgradeRecord();
		
		this.manager.postMessage(-1879047990, fullpath);
		this.manager.openApk(manager.context, fullpath);
	}

}
