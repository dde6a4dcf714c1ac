package com.lorsatec.business.store.login;

import com.lorsatec.app.messaging.Listener;

public abstract interface StoreLoginApi extends Listener {
	public abstract String getRandomImageUrl(String paramString);

	public abstract void logout();

	public abstract void sendVerifyCode(String paramString, int paramInt);

	public abstract void login(String paramString1, String paramString2,
			String otp);

	public abstract void register(String paramString1, String paramString2,
			String paramString3);
}
