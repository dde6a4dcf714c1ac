/*
 * Turns the result of a checkUpdateNow check into one message sent through UpdateManager, carrying
 * the version only when it is applicable. Unlike UpdateCheckListener, it ignores saved deferrals.
 */
package com.lorsatec.business.update;

import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.business.update.task.UpgradeCallback;

class UpdateInstallListener implements UpgradeCallback {

	final UpdateManager manager;

	UpdateInstallListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onUpgradeResult(int resCode, VersionInfo info) {
		if (resCode == 0) {
			// 不需要更新
			manager.sendMessage(-1879048082, 0, 0, null);
		} else if (resCode == 1) {
			if (VersionInfo.isApplicable(manager.context, info)) {
				// 开始下载
				manager.sendMessage(-1879048081, 0, 0, info);
			} else {
				// 不在有效范围内
				manager.sendMessage(-1879048082, 0, 0, null);
			}
		} else {
			// Any code other than 0 or 1 gets its own message code.
			manager.sendMessage(-1879048080, 0, 0, null);
		}
	}

}
