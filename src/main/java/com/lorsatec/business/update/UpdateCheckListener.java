/*
 * Decides after an update check whether UpdateManager should announce a version. Only code 1 with
 * an applicable version can announce, and forced versions always do. Otherwise a saved
 * UpgradeState for the same version can hold the announcement back.
 */
package com.lorsatec.business.update;

import com.lorsatec.business.update.model.UpgradeState;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.business.update.task.UpgradeCallback;

class UpdateCheckListener implements UpgradeCallback {
	
	final UpdateManager manager;
	
	UpdateCheckListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onUpgradeResult(int resCode, VersionInfo info) {
		if (resCode == 0) {
			// 不需要更新
		} else if (resCode == 1) {

			if (!VersionInfo.isApplicable(manager.context, info)) {
				// 不在有效范围内
				return;
			}

			if (VersionInfo.isForced(info)) {
				// 强制更新
				manager.announceUpdate(info);
			} else {
				UpgradeState state = UpgradeState.loadUpgrade(manager.context);
				if (state == null || state.version == null || state.userOp == null) {
					// 不忽略本版本
					manager.announceUpdate(info);
				} else {
					if (state.version.isSameVersion(info)) {
						if (state.userOp.opType == 1) {
							// 忽略该次更新
						} else if (state.userOp.opType == 2) {
							// 24 * 3600 * 1000 is 86,400,000 ms. A version deferred at time T is
							// therefore announced again only by a check at least a day later; a
							// check at 23 hours does nothing.
							if (System.currentTimeMillis() - state.userOp.timestamp >= 24 * 3600 * 1000) {
								manager.announceUpdate(info);
							}
						} else if (state.userOp.opType == 4) {
							// 已经下载过了，不需要处理
						}
					} else {
						// 不忽略本版本
						manager.announceUpdate(info);
					}
				}

			}
		}
	}

}
