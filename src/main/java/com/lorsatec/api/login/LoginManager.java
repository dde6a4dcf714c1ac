/*
 * Shared dispatcher that logs in to the backend using the account and password stored in
 * IntentExtras, and routes the reply through its own listener back to onResult.
 */
package com.lorsatec.api.login;

import android.text.TextUtils;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.app.core.RequestDispatcher;
import com.lorsatec.voucher.app.config.IntentExtras;

public class LoginManager extends RequestDispatcher {

	private RequestCallback listener = new LoginResponseListener(this);

	private static LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	@Override
	public void execute() {
		// When either value is null or empty, no request is sent and no callback fires.
		String userName = IntentExtras.get("USER_ACCOUNT");
		String password = IntentExtras.get("USER_PASSWORD");
		/**
		 * 检测用户名密码是否有效
		 */
		if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
			// 进行后台系统的账号登录操作
			LoginRequest request = new LoginRequest(listener);
			request.userName = userName;
			request.password = password;
			request.send();
		}
	}
}
