/*
 * Fetches a store's rating and activity figures from store/rank by storeId and copies them into a
 * StoreStatResult. The score is narrowed from double to float, and the six count and total values
 * are read as longs.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreStatResult;
import com.lorsatec.core.http.response.JsonNode;

/**
 * 核销终端-查询商家评分信息.
 */
public class StoreRankFetch extends BaseRequest {

	public String storeId;


	public StoreRankFetch(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected StoreStatResult newResult() {
		return new StoreStatResult();
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {
		parseRank((StoreStatResult) result, data);
	}

	protected void parseRank(StoreStatResult result, JsonNode data) {
		// Each value is read straight by its data| key from the top-level node; there is no branch
		// for a missing data object.
		result.rate = (float) data.getDouble("data|score");

		result.totalCount = data.getLong("data|experienceCount");
		result.dayCount = data.getLong("data|requirementCount");
		result.monthCount = data.getLong("data|consumptionCount");

		result.totalAmount = data.getLong("data|experienceTotal");
		result.dayAmount = data.getLong("data|requirementTotal");
		result.monthAmount = data.getLong("data|consumptionTotal");
	}

	@Override
	protected void addParams() {
		params.put("storeId", storeId);
	}

	@Override
	protected String getUrl() {
		return "store/rank";
	}

}
