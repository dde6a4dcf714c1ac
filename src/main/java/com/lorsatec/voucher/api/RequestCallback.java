package com.lorsatec.voucher.api;

import com.lorsatec.api.http.data.RequestInfo;
import com.lorsatec.api.base.ApiResponse;

/**
 * Receives the request info together with the response object the request built.
 */
public interface RequestCallback {
      public void onResponse(RequestInfo requestInfo,ApiResponse response);
}
