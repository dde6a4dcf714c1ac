/*
 * Builds the login call to the backstage server and parses its reply into a LoginResult, copying
 * the user id, token and expiry into IntentExtras.
 */
package com.lorsatec.api.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.login.model.LoginResult;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.voucher.util.ObjectUtils;

public class LoginRequest extends BaseRequest {
	
	public String userName;
	
	public String password;

    public LoginRequest(RequestCallback callback) {
        super(callback);
    }

    protected LoginResult newLoginResult() {
    	return new LoginResult();
    }
    @Override
    protected void parseResponse(ApiResponse response, JsonNode rootNode) {
        // The cast relies on the response being the LoginResult that newResponse creates.
        parseLoginResult((LoginResult)response, rootNode);
    }
    
    protected void parseLoginResult(LoginResult result, JsonNode rootNode) {
    	result.success = rootNode.getBoolean("success");
    	result.scanerId = rootNode.getString("id");
    	result.token = rootNode.getString("token");
    	result.expiredTime = rootNode.getLong("effective");
    	
		// The user id is stored on every parse, even when it is absent. Token and expiry are
		// written only when a token came back, so an empty token leaves any earlier stored pair in
		// place.
		IntentExtras.put("SCANER_USER_ID", result.scanerId);
    	if (!ObjectUtils.isEmpty(result.token)) {
		      IntentExtras.put("USER_TOKEN", result.token);
		      IntentExtras.put("TOKEN_EXPIRY", result.expiredTime);
		    } 
    }
    
    @Override
    protected void configureRequest() {
      httpRequest.addParam("userName", userName);
      httpRequest.addParam("password", password);
      // No slash is inserted between the stored BACKSTAGE_URL value and "mobile/login.do", so that
      // value must carry its own trailing separator.
      httpRequest.setUrl(IntentExtras.get("BACKSTAGE_URL") + getUrlPath());
    }

    @Override
    protected String getUrlPath() {
        return "mobile/login.do";
    }

    @Override
    protected ApiResponse newResponse() {
        return newLoginResult();
    }
}
