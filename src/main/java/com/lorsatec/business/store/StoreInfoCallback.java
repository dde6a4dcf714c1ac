package com.lorsatec.business.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

/**
 * Handles replies for getStoreInfoByNetwork.
 */
class StoreInfoCallback
  implements RequestCallback
{
  final StoreManager manager;

  StoreInfoCallback(StoreManager paramStoreManager)
  {
    this.manager = paramStoreManager;
  }

  public void handle(RequestInfo paramRequestInfo, StoreInfoResult paramStoreInfoResult)
  {
    if (RequestInfo.SUCCESS == paramRequestInfo)
    {
      // Caching happens before posting, so listeners already find the new values in IntentExtras
      // and the DAO.
      if (paramStoreInfoResult.isOk())
      {
        Logger.debug(StoreManager.TAG, "Get StoreInfo Succeed");
        this.manager.cacheStoreInfo(paramStoreInfoResult);
        this.manager.postMessage(536870913, paramStoreInfoResult);
      }
      else
      {
        Logger.debug(StoreManager.TAG, "Get StoreInfo Failed");
        this.manager.postMessage(536870914, paramStoreInfoResult);
      }
    }
    else if (RequestInfo.ERROR == paramRequestInfo)
    {
      Logger.error(StoreManager.TAG, "Get StoreInfo Network Error");
      this.manager.postMessage(536870914, paramStoreInfoResult);
    }
  }

  public void onResponse(RequestInfo paramRequestInfo, ApiResponse paramApiResponse)
  {
    handle(paramRequestInfo, (StoreInfoResult)paramApiResponse);
  }
}
