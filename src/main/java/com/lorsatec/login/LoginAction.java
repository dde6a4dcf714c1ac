/*
 * Builds and sends one LoginRequest whose callback is the given listener, taking the stored
 * account and password when user login is flagged.
 */
package com.lorsatec.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.voucher.util.ObjectUtils;

public class LoginAction {

	private RequestCallback listener;
	
	public LoginAction(RequestCallback listener) {
		this.listener = listener;
	}
	
	public void login(){
		boolean isMainLogin = IntentExtras.getBoolean("LOGIN_TYPE_USER");
		LoginRequest request = new LoginRequest(listener);
		// If either stored value is empty, the flag is switched off and the request still goes out
		// with null username and password, just as it does when the flag was already false.
		if(isMainLogin){
			String userName = IntentExtras.getString("USER_ACCOUNT");
			String password = IntentExtras.getString("USER_PASSWORD");
			
			// 自动登录的条件不足，归类到手动登录
			if(ObjectUtils.isEmpty(userName) || ObjectUtils.isEmpty(password)){
				IntentExtras.put("LOGIN_TYPE_USER", Boolean.valueOf(false));
			}else{
				request.username = userName;
				request.password = password;
			}
		}
		
		request.send();
	}
}
