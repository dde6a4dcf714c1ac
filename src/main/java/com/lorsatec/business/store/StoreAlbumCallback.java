/*
 * Handles the reply to the store album query sent by StoreManager.loadStoreAlbums. onResponse
 * casts the response and passes it to handle. handle posts the result with the success code when
 * the status is SUCCESS and the result is ok, and with the failure code on a not-ok result or an
 * ERROR status.
 */
package com.lorsatec.business.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreImageResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class StoreAlbumCallback
  implements RequestCallback
{
  final StoreManager manager;

  StoreAlbumCallback(StoreManager manager)
  {
    this.manager = manager;
  }

  public void handle(RequestInfo requestInfo, StoreImageResult result)
  {
    if (requestInfo == RequestInfo.SUCCESS)
    {
      if (result.isOk())
      {
        Logger.debug(StoreManager.TAG, "Get Store Album Succeed");
        this.manager.postMessage(536870919, result);
      }
      else
      {
        Logger.debug(StoreManager.TAG, "Get Store Album Failed");
        this.manager.postMessage(536870920, result);
      }
    }
    else if (RequestInfo.ERROR == requestInfo)
    {
      Logger.error(StoreManager.TAG, "Get Store Album Network Error");
      this.manager.postMessage(536870920, result);
    }
  }

  public void onResponse(RequestInfo requestInfo, ApiResponse response)
  {
    // Throws ClassCastException if the paired request delivers anything other than a
    // StoreImageResult.
    handle(requestInfo, (StoreImageResult)response);
  }
}
