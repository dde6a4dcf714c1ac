/*
 * Each getter runs its own query for the id and closes the cursor before returning. Two getters
 * for the same download therefore read two separate snapshots. getProgress reads bytes and status
 * from one row so those values match. A null cursor or a missing row gives the default values
 * rather than an error.
 */
package com.lorsatec.business.update.task;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads one DownloadManager task by id. An id without a row reads as status 0, no file and no
 * progress.
 */
class DownloadQuery {
    static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private final DownloadManager downloadManager;

    DownloadQuery(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * Filters by a single id, so the cursor holds at most one row.
     */
    private Cursor query(long id) {
        return downloadManager.query(new DownloadManager.Query().setFilterById(id));
    }

    int getStatus(long id) {
        return getInt(id, DownloadManager.COLUMN_STATUS);
    }

    int getReason(long id) {
        return getInt(id, DownloadManager.COLUMN_REASON);
    }

    private int getInt(long id, String column) {
        Cursor cursor = query(id);
        try {
            // moveToFirst is false when no row matches. The 0 returned then is none of
            // DownloadManager's STATUS_ values, so callers can tell a missing task apart.
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(column)) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    String getFilePath(long id) {
        Cursor cursor = query(id);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                return uri == null ? null : Uri.parse(uri).getPath();
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * {downloaded bytes, total bytes, status}.
     */
    int[] getProgress(long id) {
        // Stays {0, 0, 0} when the id has no row.
        int[] progress = new int[] { 0, 0, 0 };
        Cursor cursor = query(id);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                progress[0] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // DownloadManager reports the total size as -1 while it is unknown, so progress
                // math must handle that case.
                progress[1] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                progress[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }
}
