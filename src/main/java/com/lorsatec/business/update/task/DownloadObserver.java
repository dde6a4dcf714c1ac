/*
 * Reacts to any change in the download content tree by reading the tracked download's progress and
 * posting it to DownloadHandler, so callbacks run on the handler's thread.
 */
package com.lorsatec.business.update.task;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

class DownloadObserver extends ContentObserver {
    final ApkDownloader owner;

    public DownloadObserver(ApkDownloader aowner, Handler handler) {
        super(handler);
        owner = aowner;
    }

    @Override
    public void onChange(boolean selfChange) {
        int[] stat = owner.query.getProgress(owner.downloadId);
        Message msg = owner.handler.obtainMessage(0, stat[0], stat[1], Integer
                .valueOf(stat[2]));
        owner.handler.sendMessage(msg);
    }
}
