/*
 * Handles the reply to the single store info request. A SUCCESS status with an ok result is stored
 * through cacheStoreInfo, in IntentExtras and the StoreDao, before the success message is posted.
 * A not-ok result or an ERROR status posts the failure code, and any other status does nothing.
 */
package com.lorsatec.business.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class StoreInfoCallback
  implements RequestCallback
{
  final StoreManager manager;

  StoreInfoCallback(StoreManager manager)
  {
    this.manager = manager;
  }

  public void handle(RequestInfo requestInfo, StoreInfoResult result)
  {
    if (RequestInfo.SUCCESS == requestInfo)
    {
      if (result.isOk())
      {
        Logger.debug(StoreManager.TAG, "Get StoreInfo Succeed");
        // Caching runs first so the stored values are already in place by the time the message is
        // posted.
        this.manager.cacheStoreInfo(result);
        this.manager.postMessage(536870913, result);
      }
      else
      {
        Logger.debug(StoreManager.TAG, "Get StoreInfo Failed");
        this.manager.postMessage(536870914, result);
      }
    }
    else if (RequestInfo.ERROR == requestInfo)
    {
      Logger.error(StoreManager.TAG, "Get StoreInfo Network Error");
      this.manager.postMessage(536870914, result);
    }
  }

  public void onResponse(RequestInfo requestInfo, ApiResponse response)
  {
    handle(requestInfo, (StoreInfoResult)response);
  }
}
