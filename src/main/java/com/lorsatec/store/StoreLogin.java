/*
 * Handles store terminal login. addParams sends the credentials, the store and channel values,
 * appVer and a fixed clientType. The JSON overload copies store id, user id, role, tinyStore and
 * expired from the body into a StoreAuthResult. The Response overload then takes the TOKEN header
 * as authKey. If a token is present, it saves the token to IntentExtras together with the user id,
 * store id, role and tinyStore flag.
 */
package com.lorsatec.store;

import android.text.TextUtils;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreAuthResult;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.base.net.response.Response;
import com.lorsatec.voucher.util.ObjectUtils;

/**
 * 核销终端-登录.
 */
public class StoreLogin extends BaseRequest {

	public String username;
	public String password;
	public String storeId;
	public String channelType;
	public String channelId;
	public int appVer;

	public String icode;


	public StoreLogin(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected StoreAuthResult newResult() {
		return new StoreAuthResult();
	}

	@Override
	protected void onResponse(ApiResponse result, Response response) {
		onResponse((StoreAuthResult) result, response);
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {
		onResponse((StoreAuthResult) result, data);
	}

	protected void onResponse(StoreAuthResult result, Response response) {
		// super.onResponse runs first. The ids, role and flag saved below are result fields that,
		// in this class, only the JSON overload fills.
		super.onResponse(result, response);
		if (response.getHeaders() != null) {
			result.authKey = response.getHeaders().getString("TOKEN");

			// Nothing is saved if the headers or the token are missing or empty, so any token and
			// ids already in IntentExtras stay as they were.
			if (!ObjectUtils.isEmpty(result.authKey)) {
				IntentExtras.put("USER_TOKEN", result.authKey);

				IntentExtras.put("USER_ID", result.userId);
				IntentExtras.put("STORE_ID", result.storeId);

				IntentExtras.put("user_role", result.role);
				IntentExtras.put("tiny_store", result.tinyStore);
			}
		}
	}

	protected void onResponse(StoreAuthResult result, JsonNode data) {
		result.storeId = data.getString("data|storeid");
		result.userId = data.getString("data|userid");
		result.role = data.getInt("data|role");
		result.tinyStore = data.getBoolean("data|tinyStore");
		// expired is read from the top level of the body, not from under data like the fields
		// above it.
		result.expired = data.getLong("expired");
	}

	@Override
	protected void addParams() {
		params.put("username", username);
		params.put("password", password);

		params.put("storeId", storeId);
		params.put("channelType", channelType);
		params.put("channelId", channelId);

		params.put("appVer", appVer);
		// clientType is always 1. appVer is sent even when it was never set, as 0.
		params.put("clientType", 1);

		// icode is added only when it is non-empty. LoginManager never sets it, so relogins omit
		// it.
		if (!TextUtils.isEmpty(icode)) {
			params.put("icode", icode);
		}
	}

	@Override
	protected String getUrl() {
		return "store/login";
	}

}
