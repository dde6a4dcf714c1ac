/*
 * Sends albumContent as the album parameter in a POST to store/album/update. The reply is a plain
 * ApiResponse and nothing is parsed from its body.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

/**
 * WS: 更新商家相册.
 *
 * <p>[POST]
 */
public class StoreAlbumUpdate extends BaseRequest {

	public String albumContent;


	public StoreAlbumUpdate(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected ApiResponse newResult() {
		return new ApiResponse();
	}

	/**
	 * Empty on purpose: only the base response fields are filled for this request.
	 */
	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {

	}

	@Override
	protected void addParams() {
		params.put("album", albumContent);
		params.setMethod(HttpMethod.POST);
	}

	@Override
	protected String getUrl() {
		return "store/album/update";
	}

}
