/*
 * Handles the download-complete broadcast for the tracked id: it verifies the file, then either
 * reports success or cancels the task and reports error -1.
 */
package com.lorsatec.business.update.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsatec.business.image.FileDigestUtils;
import com.lorsatec.business.update.model.TaskState;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.framework.util.Logger;

class DownloadReceiver extends BroadcastReceiver
{
    final ApkDownloader owner;

    DownloadReceiver(ApkDownloader downloader){
        owner = downloader;

    }
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            long id = intent.getLongExtra("extra_download_id", -1L);
            // Broadcasts for other downloads are ignored, as are intents whose extra cannot be
            // read.
            if (owner.downloadId != id)
                return;
        }
        catch (Exception e)
        {
            return;
        }
        try
        {
            String path = owner.query.getFilePath(owner.downloadId);
            Logger.debug("UpgradePkgMgr", path);
            // The file is accepted when the path is non-empty and either there is no persisted
            // version or md5, or the file's hex digest matches that md5 ignoring case.
            boolean flag = true;
            if (flag){
                flag = !DateValidator.isEmpty(path);
            }
            if (flag){
                TaskState supertask;
             /* calc MD5 */
                supertask = TaskState.loadTask(owner.context);
                if ((supertask == null) || (supertask.version == null))
                    flag = true;
                else {
                    VersionInfo version = supertask.version;
                    if (flag && !DateValidator.isEmpty(version.md5)) {
                        String fileMD5 = DateValidator.toHex(FileDigestUtils.digest(path));
                        flag = fileMD5.equalsIgnoreCase(version.md5);
                    } else {
                        flag = true;
                    }
                }
            }
            if (flag){
                // Success stops listening but leaves downloadId and the persisted task in place,
                // so isDownloaded and getFilePath keep working afterwards.
                owner.context.unregisterReceiver(this);
                owner.context.getContentResolver().unregisterContentObserver(owner.observer);
                if (owner.callback != null){
                    owner.callback.onComplete(path, true);
                }
            }else{
                // Rejection removes the download and clears the persisted task through cancel
                // before reporting.
                owner.cancel();
                if (owner.callback != null){
                    owner.callback.onError(-1, null);
                }
                return;
            }
        }
        catch (Exception e)
        {
            // Any exception during checking is treated as a rejection; errors from that cleanup
            // are swallowed.
            try
            {
                owner.cancel();
                if (owner.callback != null)
                    owner.callback.onError(-1, null);
                return;
            }
            catch (Exception ignored)
            {
            }
        }
    }
}
