/*
 * Adapts the generic request callback to the store login flow: each response is cast to a
 * StoreAuthResult and passed, with its request, to the owning LoginManager's onResult.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreAuthResult;
import com.lorsatec.framework.net.http.RequestInfo;

class LoginCallback implements RequestCallback {

    final LoginManager owner;

    LoginCallback(LoginManager manager) {
        owner = manager;
    }

    @Override
    public void onResponse(RequestInfo request, ApiResponse result) {
        // The cast throws ClassCastException if the result is any other type; StoreLogin builds
        // its results as StoreAuthResult.
        onResponse(request, (StoreAuthResult)result);
    }

    public void onResponse(RequestInfo request, StoreAuthResult result) {
        owner.onResult(request, result);
    }

}
