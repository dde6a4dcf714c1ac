/*
 * Registers a Wi-Fi network for a store with a POST to store/wifi/add, sending its ssid, password,
 * MAC, signal level and encryption type. It reads back whether the entry already existed and its
 * id.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreAddWifiResult;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

/**
 * 核销终端-商户管理-新增wifi.
 *
 * <p>[POST]
 */
public class WifiAdd extends BaseRequest {

	public String storeId;
	public String ssid;
	public String passwd;
	public String mac;
	public int signLevel;
	public int encType;


	public WifiAdd(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected StoreAddWifiResult newResult() {
		return new StoreAddWifiResult();
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {
		parseWifiStatus((StoreAddWifiResult) result, data);
	}

	protected void parseWifiStatus(StoreAddWifiResult result, JsonNode data) {
		// Any positive isExist, such as 1, gives exists true; 0 or a negative value gives false.
		result.exists = data.getInt("data|isExist") > 0;
		result.wifiId = data.getInt("data|id");
	}

	@Override
	protected void addParams() {
		params.put("storeid", storeId);
		params.put("ssid", ssid);
		params.put("passwd", passwd);
		params.put("mac", mac);
		// All parameter keys are lower case, so signLevel is sent as signlevel and encType as
		// enctype.
		params.put("signlevel", signLevel);
		params.put("enctype", encType);

		params.setMethod(HttpMethod.POST);
	}

	@Override
	protected String getUrl() {
		return "store/wifi/add";
	}

}
