/*
 * Turns the network reply for one album upload into an AlbumUploadListener call, carrying the
 * album ID given at construction.
 */
package com.lorsatec.business.album;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.model.url.UrlInfo;
import com.lorsatec.framework.net.http.RequestInfo;

class UploadAlbumCallback implements RequestCallback {
    final AlbumManager manager;
    private final AlbumUploadListener listener;
    private final String albumId;

    UploadAlbumCallback(AlbumManager manager, AlbumUploadListener callback, String albumId) {
        this.manager = manager;
        this.listener = callback;
        this.albumId = albumId;
    }

    @Override
    public void onResponse(RequestInfo errorCode, ApiResponse response) {
        // The response is treated as a UrlInfo, whose item ID and URL become the server ID and
        // access path.
        handleResult(errorCode, (UrlInfo) response);
    }

    public void handleResult(RequestInfo errorCode, UrlInfo result) {
        // Any status other than SUCCESS or ERROR produces no listener call.
        if (errorCode == RequestInfo.SUCCESS) {
            if (result.isOk()) {
                listener.onUploadSuccess(albumId, result.itemId, result.url);
            } else {
                listener.onUploadError(albumId, result);
            }
        } else if (errorCode == RequestInfo.ERROR) {
            listener.onUploadError(albumId, result);
        }
    }
}
