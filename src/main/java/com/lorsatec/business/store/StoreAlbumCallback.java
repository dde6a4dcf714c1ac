package com.lorsatec.business.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreImageResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

/**
 * Handles StoreAlbums replies. A not-ok reply and a network error share one failure code.
 */
class StoreAlbumCallback
  implements RequestCallback
{
  final StoreManager manager;

  StoreAlbumCallback(StoreManager paramStoreManager)
  {
    this.manager = paramStoreManager;
  }

  public void handle(RequestInfo paramRequestInfo, StoreImageResult paramStoreImageResult)
  {
    if (paramRequestInfo == RequestInfo.SUCCESS)
    {
      if (paramStoreImageResult.isOk())
      {
        Logger.debug(StoreManager.TAG, "Get Store Album Succeed");
        this.manager.postMessage(536870919, paramStoreImageResult);
      }
      else
      {
        Logger.debug(StoreManager.TAG, "Get Store Album Failed");
        this.manager.postMessage(536870920, paramStoreImageResult);
      }
    }
    else if (RequestInfo.ERROR == paramRequestInfo)
    {
      Logger.error(StoreManager.TAG, "Get Store Album Network Error");
      this.manager.postMessage(536870920, paramStoreImageResult);
    }
  }

  public void onResponse(RequestInfo paramRequestInfo, ApiResponse paramApiResponse)
  {
    // A response of another type throws ClassCastException here.
    handle(paramRequestInfo, (StoreImageResult)paramApiResponse);
  }
}
