/*
 * Handles the login reply for the account and password captured when the request was built. An OK
 * reply saves the login info, sends the success message and then runs the owner's post-login
 * steps; a rejected reply or a network error posts the failure code together with the response.
 */
package com.lorsatec.business.store.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.store.model.StoreAuthResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class LoginCallback implements RequestCallback<StoreAuthResult> {
	final StoreLoginImpl owner;
	private final String account;
	private final String password;

	LoginCallback(StoreLoginImpl loginImpl, String account, String pwd) {
		this.owner = loginImpl;
		this.account = account;
		this.password = pwd;
	}

	@Override
	public void onResponse(RequestInfo result, StoreAuthResult response) {
		if (RequestInfo.SUCCESS == result) {
			// isOk is checked only on SUCCESS; on ERROR the response is passed on unchecked.
			if (response.isOk()) {
				Logger.i(this.owner.tag, account + "login succeed");
				this.owner.saveLoginInfo(account, password, response);
				this.owner.sendEmpty(268435457);
				this.owner.onLoginSucceeded();
			} else {
				Logger.i(this.owner.tag, account + "login failed");
				this.owner.postMessage(268435458, response);
			}
		} else if (result == RequestInfo.ERROR)
			this.owner.postMessage(268435458, response);
	}
}
