/*
 * Handles the reply to the store list query sent by StoreManager.loadStoreList. An ok result under
 * a SUCCESS status is posted with the success code. A not-ok result or an ERROR status is posted
 * with the failure code, and other statuses post nothing.
 */
package com.lorsatec.business.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreQueryByUserResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class StoreListCallback
  implements RequestCallback
{
  final StoreManager manager;

  StoreListCallback(StoreManager manager)
  {
    this.manager = manager;
  }

  public void handle(RequestInfo requestInfo, StoreQueryByUserResult result)
  {
    if (RequestInfo.SUCCESS == requestInfo)
    {
      if (result.isOk())
      {
        Logger.debug(StoreManager.TAG, "Get Store List Succeed");
        this.manager.postMessage(536870927, result);
      }
      else
      {
        Logger.debug(StoreManager.TAG, "Get Store List Failed");
        this.manager.postMessage(536870928, result);
      }
    }
    else if (RequestInfo.ERROR == requestInfo)
    {
      Logger.error(StoreManager.TAG, "Get Store List Network Error");
      this.manager.postMessage(536870928, result);
    }
  }

  public void onResponse(RequestInfo requestInfo, ApiResponse response)
  {
    // The cast fails with ClassCastException if the response is not a StoreQueryByUserResult.
    handle(requestInfo, (StoreQueryByUserResult)response);
  }
}
