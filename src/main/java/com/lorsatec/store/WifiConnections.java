/*
 * Fetches the Wi-Fi entries for one id with a GET to store/wifi/listcon. Each element of the
 * reply's data list becomes a Wifi holding its settings and its current connection count.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreWifiResult;
import com.lorsatec.store.model.Wifi;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询 商户Wi-Fi在线connections.
 */
public class WifiConnections extends BaseRequest {

	public String wifiId;


	public WifiConnections(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected StoreWifiResult newResult() {
		return new StoreWifiResult();
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {
		parseWifiList((StoreWifiResult) result, data);
	}

	protected void parseWifiList(StoreWifiResult result, JsonNode data) {
		List<JsonNode> children = (List<JsonNode>) data.get("data");
		// With no data list, wifiList is not assigned and keeps the value StoreWifiResult starts
		// with, unlike StoreAlbums and StoreList, which fall back to an empty list.
		if (children != null) {
			result.wifiList = new ArrayList<>();

			Wifi item;
			for (JsonNode child : children) {
				item = new Wifi();
				// The reply keys mix cases (storeId, signLevel, enctype, passwd), so each must
				// match the server's spelling exactly. The entry id is read as an int, though this
				// request sends its own id as the String field wifiId.
				item.wifiId = child.getInt("id");
				item.storeId = child.getString("storeId");
				item.ssid = child.getString("ssid");
				item.password = child.getString("passwd");
				item.mac = child.getString("mac");
				item.signLevel = child.getInt("signLevel");
				item.encType = child.getInt("enctype");

				item.connections = child.getInt("connections");

				result.wifiList.add(item);
			}
		}
	}

	@Override
	protected void addParams() {
		params.put("id", wifiId);
		params.setMethod(HttpMethod.GET);
	}

	@Override
	protected String getUrl() {
		return "store/wifi/listcon";
	}

}
