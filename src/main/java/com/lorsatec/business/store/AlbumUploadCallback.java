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

  AlbumUploadCallback(StoreManager paramStoreManager, Map<String, String> paramMap)
  {
    this.manager = paramStoreManager;
    this.albumMap = paramMap;
  }

  /**
   * On any failure no album update is sent. It posts the same failure code AlbumUpdateCallback
   * uses.
   */
  public void onAlbumFailed(String paramString, ApiResponse paramApiResponse)
  {
    this.manager.postMessage(536870924, paramApiResponse);
  }

  /**
   * Each uploaded path keeps its place in the linked map but gets the server id. The whole map is
   * then joined and sent in one update.
   */
  public void onAlbumsUploaded(List paramList)
  {
    for (AlbumUploadResult localUploadResult : (List<AlbumUploadResult>)paramList)
    {
      this.albumMap.put(localUploadResult.getKey(), localUploadResult.getValue());
    }
    this.manager.update(this.manager.joinValues(this.albumMap));
  }
}
