/*
 * Handles replies to the credit detail query for one pointType. On success the detail list is
 * grouped into date buckets by StoreManager.group, and that list of StoreGroup objects is posted
 * in place of the raw result. On a not-ok result or an ERROR status the raw result is posted. The
 * detail type chooses which pair of message codes is used.
 */
package com.lorsatec.business.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreDetailResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class StoreDetailCallback
  implements RequestCallback
{
  final StoreManager manager;
  /**
   * Compared with POINT_TYPE by equals: a match selects one success/failure code pair, and any
   * other value, GOLD_TYPE included, selects the other pair.
   */
  private final String detailType;

  StoreDetailCallback(StoreManager manager, String detailType)
  {
    this.manager = manager;
    this.detailType = detailType;
  }

  public void handle(RequestInfo requestInfo, StoreDetailResult result)
  {
    if (RequestInfo.SUCCESS == requestInfo)
    {
      if (result.isOk())
      {
        Logger.debug(StoreManager.TAG, "Get Store Detail Succeed, detailType:" + this.detailType);
        this.manager.postMessage(StoreManager.POINT_TYPE.equals(this.detailType) ? 536870915 : 536870917, this.manager.group(result));
      }
      else
      {
        Logger.debug(StoreManager.TAG, "Get Store Detail Fail");
        this.manager.postMessage(StoreManager.POINT_TYPE.equals(this.detailType) ? 536870916 : 536870918, result);
      }
    }
    else if (RequestInfo.ERROR == requestInfo)
    {
      Logger.debug(StoreManager.TAG, "Get Store Detail Fail");
      this.manager.postMessage(StoreManager.POINT_TYPE.equals(this.detailType) ? 536870916 : 536870918, result);
    }
  }

  public void onResponse(RequestInfo requestInfo, ApiResponse response)
  {
    handle(requestInfo, (StoreDetailResult)response);
  }
}
