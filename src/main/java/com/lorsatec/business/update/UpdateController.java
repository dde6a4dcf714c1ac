/*
 * Declares the update operations that callers drive: checking, deferring, downloading or
 * installing a version, and taking the pending version.
 */
package com.lorsatec.business.update;

import com.lorsatec.app.messaging.Listener;
import com.lorsatec.business.update.model.VersionInfo;

public interface UpdateController extends Listener {
	// 检查更新
	void checkUpdate();

	// 推入更新任务
	void postponeUpdate(VersionInfo versionInfo);

	void setDownloading(boolean downloading);
	
	// 立即检查更新
	void checkUpdateNow();

	// 安装更新
	void installTask(VersionInfo versionInfo);
	
	// 取得未完成的更新任务
	VersionInfo takePendingTask();
	
}
