/*
 * Login call to the user/login path. buildParams sends the credentials plus channel, version and
 * client-type values taken from IntentExtras. The typed parse overloads fill a LoginResult, and
 * when a token comes back they store the token, user id and phone in IntentExtras.
 */
package com.lorsatec.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.login.model.LoginResult;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.base.net.response.Response;
import com.lorsatec.voucher.util.ObjectUtils;

public class LoginRequest extends BaseRequest{
	/** 用户名 */
	public String username;
	/** 密码 */
	public String password;
	/** 邀请码 */
	public String inviteCode;

	public LoginRequest(RequestCallback listener) {
		super(listener);
	}

	protected LoginResult createResponse() {
		return new LoginResult();
	}
	
	/**
	 * Both ApiResponse overrides only cast and forward, relying on newResponse always producing a
	 * LoginResult through createResponse.
	 */
	@Override
	protected void parseResult(ApiResponse response, Response rawResponse){
		LoginResult result = (LoginResult)response;
		parseResult(result, rawResponse);
	}
	
	@Override
	protected void parseUserData(ApiResponse response, JsonNode root) {
		LoginResult result = (LoginResult)response;
		parseUserData(result, root);
	}
	
	protected void parseResult(LoginResult result, Response rawResponse) {
		// This method does not set userId or phone; the values stored below are whatever the
		// result holds at this point.
		super.parseResult(result, rawResponse);
		if (rawResponse.getData() != null) {
			result.authKey = rawResponse.getData().getString("TOKEN");
			
			// An empty or missing TOKEN leaves the stored token, id and phone as they were.
			if(!ObjectUtils.isEmpty(result.authKey)){
				IntentExtras.put("USER_TOKEN", result.authKey);
				IntentExtras.put("USER_ID", result.userId);
				IntentExtras.put("USER_PHONE", result.phone);
			}
		}
	}

	protected void parseUserData(LoginResult result, JsonNode root) {
		result.expiredTime = root.getLong("expired");
		result.userId = root.getString("data|userid");
		result.phone = root.getString("data|phone");
	}
	
	@Override
	protected void buildParams() {
	      params.put("password", password);
	      params.put("username", username);
	      params.put("channelId", IntentExtras.getString("APP_CHANNELID"));
	      params.put("channelType", IntentExtras.getString("APP_CHANNELTYPE"));
	      // The version is boxed to Integer, and clientType is always 1.
	      params.put("appVer", Integer.valueOf(IntentExtras.getInt("APP_VERSION")));
	      params.put("clientType", Integer.valueOf(1));
	      // icode is added only for a non-blank invite code; null or whitespace-only omits it.
	      if ((inviteCode != null) && (!"".equals(inviteCode.trim()))) {
	        params.put("icode", inviteCode);
	      }
	}
	
	@Override
	protected String getPath() {
		return "user/login";
	}

	@Override
	protected ApiResponse newResponse() {
		return createResponse();
	}

}
