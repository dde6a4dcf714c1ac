/*
 * Lists a user's credit or gold records at one store with a POST. pointType picks the endpoint and
 * recordId is sent as id. Each element of the reply's data list becomes a StoreDetail with amount,
 * description, time, type and channel.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreDetail;
import com.lorsatec.store.model.StoreDetailResult;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户在商家信用值/积分的记录.
 * <p>
 * 获取商家积分值记录： ---> point
 * <p>
 * 获取商家金币值记录： ---> gold
 * <p>
 * [POST]
 */
public class StoreCreditList extends BaseRequest {

	public String recordId;

	/**
	 * 积分类型: 信用值(point)/金币(gold).
	 */
	public String pointType;


	public StoreCreditList(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected StoreDetailResult newResult() {
		return new StoreDetailResult();
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {
		parseRecords((StoreDetailResult) result, data);
	}

	protected void parseRecords(StoreDetailResult result, JsonNode data) {
		List<JsonNode> children = (List<JsonNode>) data.get("data");
		// With no data list, detailList is not assigned here and keeps whatever StoreDetailResult
		// starts with, unlike StoreAlbums, which falls back to an empty list.
		if (children != null) {
			result.detailList = new ArrayList<>();

			StoreDetail detail;
			for (JsonNode node : children) {
				detail = new StoreDetail();
				// amount arrives as a double and is narrowed to float, so large or very precise
				// values lose digits.
				detail.amount = (float) node.getDouble("amount");
				detail.description = node.getString("descrtiption");
				detail.createdTime = node.getString("createdTime");
				detail.type = node.getString("type");
				detail.channel = node.getString("channel");

				result.detailList.add(detail);
			}
		}
	}

	@Override
	protected void addParams() {
		params.put("id", recordId);
		params.setMethod(HttpMethod.POST);
	}

	@Override
	protected String getUrl() {
		// Only the exact string point picks credit/store/list. The values gold, null or "Point"
		// all go to gold/store/list, and the null case cannot throw because equals is called on
		// the literal.
		return "point".equals(pointType) ? "credit/store/list" : "gold/store/list";
	}

}
