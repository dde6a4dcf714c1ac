/*
 * Builds and sends the store login, logout, SMS code and register requests, each with a callback
 * that reports back through this MessageSender. After a successful login the callback calls
 * saveLoginInfo and then onLoginSucceeded, which resets the credit config, starts a socket connect
 * on a new thread and clears the assets cache. IntentExtras holds the shared state, such as
 * USER_ACCOUNT and the manager flag that StoreOrderImpl reads.
 */
package com.lorsatec.business.store.login;

import android.content.Context;
import android.text.TextUtils;

import com.lorsatec.business.config.server.ServerConfig;
import com.lorsatec.business.feature.points.AssetsCache;
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.business.socket.SocketClient;
import com.lorsatec.login.LogoutRequest;
import com.lorsatec.login.SecurityCodeRequest;
import com.lorsatec.api.sms.SmsRequest;
import com.lorsatec.store.StoreLogin;
import com.lorsatec.store.model.StoreAuthResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.framework.util.Logger;

public class StoreLoginImpl extends MessageSender implements StoreLoginApi {

	public StoreLoginImpl(Context context) {
		super(context);
	}

	void saveLoginInfo(String account, String password, StoreAuthResult result) {

		int role = IntentExtras.getInt("user_role");
		// Role 2 gives false; any other value, such as 0 or 1, gives true.
		boolean isManager = role != 2;
		IntentExtras.put("user_is_boss_or_manager", Boolean.valueOf(isManager));
		IntentExtras.put("USER_ACCOUNT", account);
		IntentExtras.put("USER_PASSWORD", password);

	}

	final void onLoginSucceeded() {
		resetCaches();
		startBackgroundSync();
		syncUserState();
	}

	private void resetCaches() {
		CreditConfig config = ObjectRegistry.get(CreditConfig.class);
		if (config != null) {
			config.reset();
		}

	}

	private void startBackgroundSync() {
		SocketClient syncService = ObjectRegistry.get(SocketClient.class);
		if (syncService != null) {
			// connect runs on a fresh thread, not on the one delivering the login reply; a missing
			// SocketClient skips it.
			new Thread(new PrefetchTask(this, syncService)).start();
		}

	}

	private void syncUserState() {
		AssetsCache.getInstance().clear();
	}

	@Override
	public String getRandomImageUrl(String otpId) {
		// With SERVICES_URL S and otpId T the result is S +
		// common/image/random?token=T&temp=<current millis>; the timestamp makes repeated calls
		// differ, and a missing S puts the text null at the front.
		String baseUrl = IntentExtras.get("SERVICES_URL");
		return baseUrl + "common/image/random" + "?" + "token"
				+ "=" + otpId + "&" + "temp" + "="
				+ System.currentTimeMillis();
	}

	@Override
	public void logout() {
		new LogoutRequest(new AutoLoginCallback(this)).send();
	}

	@Override
	public void sendVerifyCode(String phoneNum, int codeType) {
		SmsRequest request = new SmsRequest(phoneNum, new SendCodeCallback(this));
		request.phone = phoneNum;
		request.type = codeType;
		request.send();
	}

	@Override
	public void login(String account, String pwd, String otp) {
		Logger.i(tag, "Store Login, userAccount:" + account);
		// TextUtils.isEmpty covers null and empty strings; this runs before any server config
		// change, so a rejected call leaves the config as it was.
		if ((TextUtils.isEmpty(account)) || (TextUtils.isEmpty(pwd))) {
			throw new IllegalArgumentException("userAccount Or Password is not valid");
		}

		// An account equal to this literal, ignoring case, switches to the test server; any other
		// account reloads the config, so the choice is remade on every login.
		if (account.equalsIgnoreCase("88888888888")) {
			ServerConfig.getInstance().useTestServer();
		} else {
			ServerConfig.getInstance().reload();
		}

		StoreLogin request = new StoreLogin(new LoginCallback(this, account, pwd));
		request.username = account;
		request.password = pwd;
		request.icode = otp;
		request.channelType = IntentExtras.get("APP_CHANNELTYPE");
		request.channelId = IntentExtras.get("APP_CHANNELID");
		request.appVer = IntentExtras.getInt("APP_VERSION");
		// storeId is sent only when logging in again with the account saved by the last successful
		// login.
		if (account.equals(IntentExtras.get("USER_ACCOUNT"))) {
			request.storeId = IntentExtras.get("STORE_ID");
		}
		request.send();
	}

	@Override
	public void register(String account, String pwd, String otp) {
		SecurityCodeRequest request = new SecurityCodeRequest(
				new LogoutCallback(this));
		request.phone = account;
		request.securityCode = otp;
		request.password = pwd;
		request.send();
	}
}
