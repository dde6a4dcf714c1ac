/*
 * Uploads albums one at a time, acting as each upload's listener and starting the next from the
 * success callback; results keep upload order.
 */
package com.lorsatec.business.album;

import android.text.TextUtils;

import com.lorsatec.api.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

class BatchAlbumUploader implements AlbumUploadListener {
    final AlbumManager manager;
    private List<String> albums;
    /**
     * Position of the upload in flight; starts at 0 because AlbumManager begins with the first
     * album.
     */
    private int index;
    private String uploadType;
    private List<AlbumUploadResult> results;
    private AlbumsUploadListener callback;

    public BatchAlbumUploader(AlbumManager manager, List<String> albums, String uploadType, AlbumsUploadListener callback) {
        this.manager = manager;
        this.albums = albums;
        this.uploadType = uploadType;
        this.results = new ArrayList<AlbumUploadResult>();
        this.callback = callback;
    }

    @Override
    public void onUploadError(String albumId, ApiResponse error) {
        // An error ends the batch: no further album is uploaded and onAlbumsUploaded is not
        // called.
        callback.onAlbumFailed(albumId, error);
    }

    @Override
    public void onUploadSuccess(String localId, String serverId, String accessPath) {
        // A success missing a server ID or access path is skipped but still advances: three albums
        // with the second lacking a path yield two results.
        if (!TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(accessPath)) {
            AlbumUploadResult result = new AlbumUploadResult(localId, serverId, accessPath);
            results.add(result);
        }

        // upload the remaining albums one after another, then report all results
        index++;
        if (index < albums.size()) {
            manager.uploadAlbum(albums.get(index), uploadType, this);
        } else {
            callback.onAlbumsUploaded(results);
        }
    }
}
