/*
 * Reports the outcome of a store info update. The callback holds the StoreInfoResult that was
 * submitted, and on a SUCCESS status with an ok reply it posts that object rather than the server
 * response, so listeners get back the values they sent. Failures post the response.
 */
package com.lorsatec.business.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class StoreInfoUpdateCallback
  implements RequestCallback
{
  final StoreManager manager;
  /**
   * The same instance that was passed to updateStoreInfo; it is posted as it is on success.
   */
  private final StoreInfoResult storeInfo;

  StoreInfoUpdateCallback(StoreManager manager, StoreInfoResult storeInfo)
  {
    this.manager = manager;
    this.storeInfo = storeInfo;
  }

  public void onResponse(RequestInfo requestInfo, ApiResponse response)
  {
    if (requestInfo == RequestInfo.SUCCESS)
    {
      if (response.isOk())
      {
        Logger.debug(StoreManager.TAG, "Update Store Info Succeed");
        this.manager.postMessage(536870925, this.storeInfo);
      }
      else
      {
        Logger.debug(StoreManager.TAG, "Update Store Info Failed");
        this.manager.postMessage(536870926, response);
      }
    }
    else if (RequestInfo.ERROR == requestInfo)
    {
      Logger.error(StoreManager.TAG, "Update Store Info Network Error");
      this.manager.postMessage(536870926, response);
    }
  }
}
