/*
 * Callback that is handed the RequestInfo and a response typed as a specific ApiResponse subclass.
 */
package com.lorsatec.voucher.api;

import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.api.base.ApiResponse;

public interface RequestCallback<T extends ApiResponse> {
      public void onResponse(RequestInfo requestInfo,T response);
}
