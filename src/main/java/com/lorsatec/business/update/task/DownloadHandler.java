/*
 * Turns the status messages posted by DownloadObserver into listener calls, on the looper of the
 * thread that created it in ApkDownloader.init.
 */
package com.lorsatec.business.update.task;

import android.app.DownloadManager;
import android.os.Handler;
import android.os.Message;

import com.lorsatec.framework.util.Logger;

import java.lang.ref.WeakReference;

class DownloadHandler extends Handler {

    /**
     * Held weakly so a queued message never keeps the downloader alive; if it is gone, the message
     * is only logged.
     */
    private WeakReference ownerRef;

    public DownloadHandler(ApkDownloader owner) {
        ownerRef = new WeakReference(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Logs arg1 and arg2 separated by a slash, then the status object, such as "512/2048,
        // status:" followed by the code.
        Logger.debug("UpgradePkgMgr", new StringBuilder(String
                        .valueOf(msg.arg1)).append("/").append(msg.arg2)
                        .append(", status:").append(msg.obj).toString()
        );

        // parse message
        ApkDownloader owner = (ApkDownloader) ownerRef.get();
        if (owner != null) {
            DownloadListener callback = owner.callback;
            int status = ((Integer) msg.obj).intValue();
            // Paused and pending are ignored. Running and successful both report progress, because
            // completion itself is reported by DownloadReceiver. Failure fetches the manager's
            // reason code and passes it with a null throwable.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    if (callback != null) {
                        callback.onProgress(msg.arg1, msg.arg2);
                    }
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (callback != null) {
                        callback.onProgress(msg.arg1, msg.arg2);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (callback != null) {
                        int reason = owner.query.getReason(owner.downloadId);
                        callback.onError(reason, null);
                    }
                    break;
            }
        }
    }

}
