/*
 * Starts album image uploads through one eagerly created shared instance, sending user, store and
 * token values read from IntentExtras; batch uploads hand the first path to a BatchAlbumUploader
 * that chains the rest.
 */
package com.lorsatec.business.album;

import com.lorsatec.b.a.voucher.VoucherImageUploadRequest;
import com.lorsatec.voucher.app.config.IntentExtras;

import java.util.List;

public class AlbumManager {

    private static AlbumManager instance = new AlbumManager();

    private AlbumManager() {
    }

    public static AlbumManager getInstance() {
        return instance;
    }

    public void uploadAlbum(String filePath, String uploadType, AlbumUploadListener callback) {
        // The file path is passed as the album ID, so listeners identify each upload by its path.
        VoucherImageUploadRequest req = new VoucherImageUploadRequest(new UploadAlbumCallback(this, callback, filePath));
        req.userId = IntentExtras.get("USER_ID");
        req.storeId = IntentExtras.get("STORE_ID");
        req.authKey = IntentExtras.get("USER_TOKEN");
        req.filePath = filePath;
        req.uploadType = uploadType;
        req.execute();
    }


    public void uploadAlbums(List<String> albums, String uploadType, final AlbumsUploadListener callback) {
        // Null or empty lists throw before any request is sent.
        if (albums == null || albums.size() == 0) throw new IllegalArgumentException("albums is empty");
        BatchAlbumUploader batchAlbumUploader = new BatchAlbumUploader(this, albums, uploadType, callback);
        uploadAlbum(albums.get(0), uploadType, batchAlbumUploader);
    }
}
