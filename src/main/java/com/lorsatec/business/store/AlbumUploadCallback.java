/*
 * Brings a multi-image upload back into the album update. On completion it writes each upload
 * result into the insertion-ordered map built by StoreManager.updateStoreAlbum, then joins the
 * map's values and sends them through update. A failed album posts the update failure code
 * instead.
 */
package com.lorsatec.business.store;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.business.album.AlbumsUploadListener;
import com.lorsatec.business.album.AlbumUploadResult;

import java.util.List;
import java.util.Map;

class AlbumUploadCallback
  implements AlbumsUploadListener
{
  final StoreManager manager;
  private final Map<String, String> albumMap;

  AlbumUploadCallback(StoreManager manager, Map<String, String> albumMap)
  {
    this.manager = manager;
    this.albumMap = albumMap;
  }

  public void onAlbumFailed(String albumId, ApiResponse response)
  {
    this.manager.postMessage(536870924, response);
  }

  public void onAlbumsUploaded(List results)
  {
    for (AlbumUploadResult result : (List<AlbumUploadResult>)results)
    {
      // A key already in the map keeps its position and only takes the new value; a new key is
      // appended after the existing entries.
      this.albumMap.put(result.getKey(), result.getValue());
    }
    this.manager.update(this.manager.joinValues(this.albumMap));
  }
}
