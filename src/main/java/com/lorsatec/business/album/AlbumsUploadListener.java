package com.lorsatec.business.album;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

/**
 * Receives a batch upload outcome: a failure report, or every recorded result once the last upload
 * succeeds.
 */
public interface AlbumsUploadListener {
    public void onAlbumFailed(String albumId, ApiResponse result);

    public void onAlbumsUploaded(List<AlbumUploadResult> results);
}
