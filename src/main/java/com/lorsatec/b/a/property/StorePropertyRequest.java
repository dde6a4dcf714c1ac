/*
 * Loads the store's point and coupon-send settings from common/store/property into a
 * PropertyConfig. createEntity creates the object through newResult. parseResponse then casts the
 * response to PropertyConfig and hands it to fillResult, which copies each value by its own key.
 */
package com.lorsatec.b.a.property;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.lib.api.property.model.PropertyConfig;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;

/**
 * GET request with no parameters. All seven counters are read from the "data" object of the reply
 * into a PropertyConfig.
 */
public class StorePropertyRequest extends BaseRequest {

	public StorePropertyRequest(RequestCallback callback) {
		super(callback);
	}
	
	/**
	 * Protected, so a subclass can swap the result object, but whatever it returns must still be a
	 * PropertyConfig or the cast in parseResponse fails.
	 */
	protected PropertyConfig newResult() {
		return new PropertyConfig();
	}
	
	@Override
	protected void parseResponse(ApiResponse response, JsonNode json) {
		PropertyConfig result = (PropertyConfig)response;
		fillResult(result, json);
	}
	
	protected void fillResult(PropertyConfig result, JsonNode json) {
		result.maxCouponSend = json.getInt("data|maxCouponSend");
		result.minCouponSend = json.getInt("data|minCouponSend");
		result.couponPoints = json.getInt("data|couponPoints");
		result.discountPoints = json.getInt("data|discountPoints");
		result.salePoints = json.getInt("data|salePoints");
		result.goldPoints = json.getInt("data|goldPoints");
		result.owePoints = json.getInt("data|owePoints");
	}

	@Override
	protected void buildParams() {
		request.setMethod(HttpMethod.GET);
	}

	@Override
	protected String getPath() {
		return "common/store/property";
	}

	@Override
	protected ApiResponse createEntity() {
		return newResult();
	}
}
