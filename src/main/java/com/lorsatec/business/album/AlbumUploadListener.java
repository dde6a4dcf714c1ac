package com.lorsatec.business.album;

import com.lorsatec.api.base.ApiResponse;

/**
 * Receives the outcome of one album upload, keyed by the album ID given when it started.
 */
public interface AlbumUploadListener {
    public void onUploadError(String albumId, ApiResponse response);

    public void onUploadSuccess(String localId, String serverId, String accessPath);
}
