/*
 * Fetches one store's profile from store/my with a GET by storeId. The fields of the reply's data
 * object are copied onto the StoreInfoResult itself, not into a nested item. Each field is read by
 * its own key, independently of the others.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

/**
 * 核销终端-查询商家信息.
 */
public class StoreInfoFetch extends BaseRequest {

	public String storeId;


	public StoreInfoFetch(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected StoreInfoResult newResult() {
		return new StoreInfoResult();
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {
		parseStore((StoreInfoResult)result, data);
	}

	protected void parseStore(StoreInfoResult result, JsonNode data) {
		JsonNode child = (JsonNode) data.get("data");
		// If data is absent, no field is touched and every field of the result, id included, keeps
		// the value StoreInfoResult starts with.
		if (child != null) {

			result.id = child.getString("id");
			result.name = child.getString("name");

			result.description = child.getString("description");
			result.address = child.getString("address");
			result.profession = child.getString("profession");

			// Property ids and the counters further down are read as ints.
			result.parentPropertyId = child.getInt("parentPropertyId");
			result.parentPropertyName = child.getString("parentPropertyName");
			result.parentPropertyLogo = child.getString("parentPropertyLogo");

			result.propertyId = child.getInt("propertyId");
			result.propertyName = child.getString("propertyName");
			result.propertyLogo = child.getString("propertyLogo");

			result.keyword = child.getString("keyword");
			result.hidden = child.getBoolean("tinyStore");

			// avgPrice, the four scores and gold are read as doubles and narrowed to float.
			result.avgPrice = (float) child.getDouble("avgPrice");
			result.cupTag = child.getBoolean("cupTag");
			result.disabled = child.getBoolean("disabled");
			result.expired = child.getBoolean("expired");
			result.status = child.getString("status");

			// Unlike the plain keys around it, this one uses the pipe-separated form and is read
			// from the data object, not from the top-level node.
			result.businessArea = child.getString("businessArea|id");

			result.latitude = child.getString("latitude");
			result.businessHour = child.getString("businessHour");
			result.userId = child.getString("userid");
			result.logo = child.getString("logo");
			result.tasteScore = (float) child.getDouble("environmentScore");
			result.serviceScore = (float) child.getDouble("serviceScore");
			result.priceScore = (float) child.getDouble("priceScore");
			result.sumScore = (float) child.getDouble("sumScore");
			result.telphone1 = child.getString("telphone1");
			result.telphone2 = child.getString("telphone2");
			result.creditPoint = child.getInt("creditpoint");
			result.gold = (float) child.getDouble("gold");

			result.favoriteId = child.getString("favoriteId");
			result.vipLevel = child.getInt("vipLevel");
			result.wifiCount = child.getInt("wifiCount");

			result.onlineUsers = child.getInt("onlineUsers");
		}
	}

	@Override
	protected void addParams() {
		params.put("storeid", storeId);
		params.setMethod(HttpMethod.GET);
	}

	@Override
	protected String getUrl() {
		return "store/my";
	}

}
