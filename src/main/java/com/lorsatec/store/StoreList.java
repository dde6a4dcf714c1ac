/*
 * Lists the stores tied to the administrator with a GET to store/list, and sends no parameters.
 * Each element of the reply's data list becomes a StoreInfoResult with only id and name set; every
 * other field keeps its initial value.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.store.model.StoreQueryByUserResult;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商家管理员查询自己关联的商家.
 *
 * <p>[GET]
 */
public class StoreList extends BaseRequest {


	public StoreList(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected StoreQueryByUserResult newResult() {
		return new StoreQueryByUserResult();
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {
		parseStoreList((StoreQueryByUserResult) result, data);
	}

	protected void parseStoreList(StoreQueryByUserResult result, JsonNode data) {
		List<JsonNode> children = data.getList("data");
		// infoResultList is never null after parsing. A missing data list gives an immutable empty
		// list, and a data list of three elements gives three entries in server order.
		if (children != null) {
			result.infoResultList = new ArrayList<>();

			StoreInfoResult item;
			for (JsonNode child : children) {
				item = new StoreInfoResult();
				item.id = child.getString("id");
				item.name = child.getString("name");

				result.infoResultList.add(item);
			}
		}
		else {
			result.infoResultList = Collections.emptyList();
		}
	}

	@Override
	protected void addParams() {
	    // Only the method is set here; this request has no fields to send.
	    params.setMethod(HttpMethod.GET);
	}

	@Override
	protected String getUrl() {
		return "store/list";
	}

}
