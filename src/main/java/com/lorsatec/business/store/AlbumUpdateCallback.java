/*
 * Reports the reply to the album update request sent by StoreManager.update as a manager message.
 * A SUCCESS status with an ok response posts the success code. A not-ok response or an ERROR
 * status posts the failure code, and any other status posts nothing.
 */
package com.lorsatec.business.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class AlbumUpdateCallback
  implements RequestCallback
{
  final StoreManager manager;

  AlbumUpdateCallback(StoreManager manager)
  {
    this.manager = manager;
  }

  public void onResponse(RequestInfo requestInfo, ApiResponse response)
  {
    if (requestInfo == RequestInfo.SUCCESS)
    {
      if (response.isOk())
      {
        Logger.debug(StoreManager.TAG, "Update Store Album Succeed");
        this.manager.postMessage(536870923, response);
      }
      else
      {
        this.manager.postMessage(536870924, response);
      }
    }
    else if (requestInfo == RequestInfo.ERROR)
    {
      this.manager.postMessage(536870924, response);
    }
  }
}
