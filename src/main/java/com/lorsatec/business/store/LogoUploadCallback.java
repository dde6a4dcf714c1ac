/*
 * Turns the outcome of one store-logo upload into manager messages: the uploaded URL on success,
 * the error response on failure.
 */
package com.lorsatec.business.store;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.business.album.AlbumUploadListener;

class LogoUploadCallback
  implements AlbumUploadListener
{
  final StoreManager manager;

  LogoUploadCallback(StoreManager manager)
  {
    this.manager = manager;
  }

  public void onUploadError(String albumId, ApiResponse response)
  {
    this.manager.postMessage(536870922, response);
  }

  public void onUploadSuccess(String localPath, String id, String url)
  {
    this.manager.postMessage(536870921, url);
  }
}
