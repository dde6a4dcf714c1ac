/*
 * Adapts the request callback for LoginManager: every response is cast to LoginResult and passed
 * to the manager's onResult, which re-sends or fails the queued requests.
 */
package com.lorsatec.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.login.model.LoginResult;
import com.lorsatec.framework.net.http.RequestInfo;

class LoginCallback implements RequestCallback{

	final LoginManager manager;
	
	LoginCallback(LoginManager manager){
		this.manager = manager;
	}

	@Override
	public void onResponse(RequestInfo requestInfo, ApiResponse result) {
		// A response of any other type throws ClassCastException here; a null result passes
		// through.
		deliver(requestInfo, (LoginResult) result);
	}
	
	public void deliver(RequestInfo requestInfo, LoginResult result) {
		manager.onResult(requestInfo, result);
	}

}
