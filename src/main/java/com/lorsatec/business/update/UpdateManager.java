/*
 * Coordinates app updates. Checks run through UpgradeConfigManager with a listener that either
 * announces a version by storing it as the pending task or sends a result message. installTask
 * either opens an already downloaded APK or starts a download whose UpdateProgressListener opens
 * it on completion. A check is refused while a download is flagged, running or pending.
 */
package com.lorsatec.business.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.business.update.task.ApkDownloader;
import com.lorsatec.business.update.task.UpgradeConfigManager;

import java.io.File;

public class UpdateManager extends MessageSender implements UpdateController {

	private boolean downloading = false;
	
	private VersionInfo pendingTask;

	public UpdateManager(Context context) {
		super(context);

		UpgradeConfigManager.getInstance().init(context);
		ApkDownloader.getInstance().init(context);
	}

	final void openApk(Context context, String filePath) {
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets the installer start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	final void announceUpdate(VersionInfo versionInfo) {
		// Stored before the message is posted, so a receiver that calls takePendingTask finds it.
		this.setPendingTask(versionInfo);
		
		postMessage(-1879048091, versionInfo);
	}

	private boolean canUpdate() {
		return !downloading && !ApkDownloader.getInstance().isRunning() && !ApkDownloader.getInstance().isPending();
	}
	
	@Override
	public void checkUpdate() {
		// Returns silently when busy, whereas checkUpdateNow reports the same case with a message.
		if (!canUpdate()) {
			return;
		}

		UpgradeConfigManager.getInstance().fetchConfig(new UpdateCheckListener(this));
	}

	@Override
	public void postponeUpdate(VersionInfo versionInfo) {
		UpgradeConfigManager.getInstance().saveUpgradeStatus(versionInfo);
	}
	
	@Override
	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}
	
	@Override
	public void checkUpdateNow() {
		if (!canUpdate()) {
			sendMessage(-1879048079, 0, 0, null);
		} else {
			UpgradeConfigManager.getInstance().fetchConfig(new UpdateInstallListener(this));
		}
	}

	@Override
	public void installTask(VersionInfo versionInfo) {
		// Reuses the downloaded file only when it belongs to this version and is complete;
		// otherwise the status is saved and a fresh download starts.
		if (ApkDownloader.getInstance().isTaskOf(versionInfo) && ApkDownloader.getInstance().isDownloaded()) {
			String filePath = ApkDownloader.getInstance().getFilePath();
			// 成功后清除更新状态
			UpgradeConfigManager.getInstance().clearUpgradeRecord();
			postMessage(-1879047990, filePath);
			openApk(context, filePath);
		} else {
			UpgradeConfigManager.getInstance().saveUpgradeStatusWith(versionInfo, false);

			ApkDownloader.getInstance().startDownload(versionInfo, new UpdateProgressListener(this));
		}
	}

	@Override
	public synchronized VersionInfo takePendingTask() {
		VersionInfo versionInfo = null;
		if (pendingTask != null) {
			// Hands out the result of a serialize and parse round trip and clears the field, so a
			// second call returns null until the next announcement.
			versionInfo = VersionInfo.parse(VersionInfo.serialize(pendingTask));
			pendingTask = null;
		} 
		return versionInfo;
	}

	public synchronized void setPendingTask(VersionInfo pendingTask) {
		this.pendingTask = pendingTask;
	}
	
}
