/*
 * Fetches a store's album images from store/album, paged by storeId and lastId. Each element of
 * the reply's data list becomes a StoreImage that holds only its id and url.
 */
package com.lorsatec.store;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreImage;
import com.lorsatec.store.model.StoreImageResult;
import com.lorsatec.core.http.response.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商户相册.
 */
public class StoreAlbums extends BaseRequest {

	public String storeId;
	public String lastId;


	public StoreAlbums(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected StoreImageResult newResult() {
		return new StoreImageResult();
	}

	@Override
	protected void onResponse(ApiResponse result, JsonNode data) {
		parseAlbums((StoreImageResult)result, data);
	}

	/**
	 * imageList is never null after this method. A missing data list gives
	 * Collections.emptyList(), which is immutable, so callers must copy it before adding to it.
	 * Otherwise a new ArrayList keeps the server's order.
	 */
	protected void parseAlbums(StoreImageResult result, JsonNode data) {
		List<JsonNode> children = data.getList("data");
		if (children != null) {
			result.imageList = new ArrayList<>();

			StoreImage item;
			for (JsonNode child : children) {
				item = new StoreImage();
				item.id = child.getString("id");
				item.url = child.getString("url");

				result.imageList.add(item);
			}
		}
		else {
			result.imageList = Collections.emptyList();
		}
	}

	@Override
	protected void addParams() {
		params.put("storeid", storeId);
		params.put("lastid", lastId);
	}

	@Override
	protected String getUrl() {
		return "store/album";
	}

}
