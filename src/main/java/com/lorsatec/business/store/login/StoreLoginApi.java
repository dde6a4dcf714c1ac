/*
 * Store login operations whose results arrive as messages from the implementation rather than as
 * return values, except for getRandomImageUrl.
 */
package com.lorsatec.business.store.login;

import com.lorsatec.app.messaging.Listener;

public abstract interface StoreLoginApi extends Listener {
	public abstract String getRandomImageUrl(String otpId);

	public abstract void logout();

	public abstract void sendVerifyCode(String phoneNum, int codeType);

	public abstract void login(String account, String pwd,
			String otp);

	public abstract void register(String account, String pwd,
			String otp);
}
