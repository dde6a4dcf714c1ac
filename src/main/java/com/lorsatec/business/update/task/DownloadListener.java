/*
 * Receives download failures, byte progress and the final file path from ApkDownloader's helpers.
 */
package com.lorsatec.business.update.task;

public interface DownloadListener {
    public abstract void onError(int errcode, Throwable error);
    public abstract void onProgress(long downloadedSize, long totalSize);
    public abstract void onComplete(String path, boolean success);
}
