/*
 * Drives a single APK download through Android's DownloadManager and remembers it across restarts.
 * A singleton holds the current download id and listener. startDownload enqueues the request,
 * registers DownloadReceiver for the completion broadcast and DownloadObserver for row changes,
 * and persists a TaskState. The observer feeds DownloadHandler, which turns status changes into
 * progress or error callbacks, while the receiver checks the finished file and reports completion.
 * init must run before any other method, since it creates the manager, query and helpers they all
 * use.
 */
package com.lorsatec.business.update.task;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import com.lorsatec.business.R;
import com.lorsatec.business.image.FileNameUtils;
import com.lorsatec.business.image.SdkInfo;
import com.lorsatec.business.update.model.TaskState;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.common.util.DateValidator;

import java.io.File;

public class ApkDownloader {

    private static ApkDownloader instance;

    Context context;
    DownloadHandler handler;
    /**
     * Id returned by enqueue, or -1 when no download is tracked; the handler, observer and
     * receiver all read it to query the current row.
     */
    long downloadId;
    private DownloadReceiver receiver;
    DownloadObserver observer;
    DownloadListener callback;
    DownloadQuery query;
    private DownloadManager downloadManager;

    private ApkDownloader() {
        downloadId = -1;
        callback = null;
    }

    public static synchronized ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;

        // init members
        downloadManager = (DownloadManager) this.context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        query = new DownloadQuery(downloadManager);
        receiver = new DownloadReceiver(this);
        handler = new DownloadHandler(this);
        observer = new DownloadObserver(this, handler);

        // restore persisted task
        TaskState savedTask = TaskState.loadTask(this.context);
        // Reloads the id saved by startDownload, so the status checks below still see a download
        // begun in an earlier process.
        downloadId = savedTask.taskId;
    }

    public void startDownload(VersionInfo version, DownloadListener listener) {
        if (version != null) {
            String address = version.url;
            if (!DateValidator.isEmpty(address)) {
                try {
                    // Clears any earlier download, its registrations and its persisted task first,
                    // so only one download is ever tracked.
                    cancel();

                    callback = listener;
                    Uri addressUri = Uri.parse(address);

                    DownloadManager.Request request = new DownloadManager.Request(
                            addressUri);
                    SdkInfo.getSdkInt();
                    request.setTitle(context.getString(R.string.app_name));
                    request.setMimeType("application/vnd.android.package-archive");
                    request.setDestinationInExternalFilesDir(context, "apk",
                            FileNameUtils.getFileName(address));

                    downloadId = downloadManager.enqueue(request);

                    // register listener
                    IntentFilter filter = new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    context.registerReceiver(receiver, filter);
                    // With descendants included, the observer fires for changes to any download
                    // row, and it always queries the tracked downloadId.
                    context.getContentResolver().registerContentObserver(
                            DownloadQuery.CONTENT_URI, true, observer);

                    // save persisted task
                    TaskState supertask = new TaskState();
                    supertask.version = version;
                    supertask.taskId = downloadId;
                    TaskState.saveTask(context, supertask);

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(-1, e);
                    }
                }
            }
        }
    }

    public boolean isTaskOf(VersionInfo version) {
        if (version == null) {
            return false;
        }
        TaskState task = TaskState.loadTask(this.context);
        return version.isSameVersion(task.version);
    }

    public void cancel() {
        // Removal and unregistering are each guarded because either may fail when nothing is
        // enqueued or registered; the id and persisted task are reset regardless.
        try {
            downloadManager.remove(downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadId = -1;
        try {
            context.unregisterReceiver(receiver);
            context.getContentResolver().unregisterContentObserver(observer);
        } catch (Exception e1) {
        }

        // clear persisted status
        TaskState.saveTask(context, null);
    }

    public boolean isRunning() {
        return (query.getStatus(downloadId) == DownloadManager.STATUS_RUNNING);
    }

    public boolean isPending() {
        return (query.getStatus(downloadId) == DownloadManager.STATUS_PENDING);
    }

    public boolean isDownloaded() {
        // Requires both a successful status and the file still on disk, so a file deleted after
        // downloading counts as not downloaded.
        return (query.getStatus(downloadId) == DownloadManager.STATUS_SUCCESSFUL)
                && new File(query.getFilePath(downloadId)).exists();
    }

    public String getFilePath() {
        return query.getFilePath(downloadId);
    }
}
