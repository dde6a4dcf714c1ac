/*
 * Bridges request callbacks to LoginManager: each response is cast to LoginResult and handed, with
 * its request info, to the manager's onResult.
 */
package com.lorsatec.api.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.login.model.LoginResult;
import com.lorsatec.framework.net.http.RequestInfo;

class LoginResponseListener implements RequestCallback {

    final LoginManager manager;

    LoginResponseListener(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(RequestInfo reqInfo, ApiResponse response) {
        // The cast assumes the request that produced this response was a LoginRequest.
        onLoginResponse(reqInfo, (LoginResult)response);
    }

    public void onLoginResponse(RequestInfo reqInfo, LoginResult response) {
    	manager.onResult(reqInfo, response);
	}
}
