/*
 * Uploads one image file for a voucher or store to the image service. uploadType picks both the
 * path in getPath and the extra parameters in buildParams. buildParams joins the
 * SERVICES_URL_IMAGE extra with that path, so uploadType must be set first. The result is a
 * UrlInfo holding the returned url and id.
 */
package com.lorsatec.b.a.voucher;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.model.url.UrlInfo;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.core.http.response.JsonNode;

import java.io.File;

public class VoucherImageUploadRequest extends BaseRequest {

	public String authKey;
	public String userId;
	
	public String storeId;
	public String filePath;
	/**
	 * Expected to be voucher_logo, voucher_album, store_logo or store_album; getPath returns null
	 * for any other value.
	 */
	public String uploadType;
	
	public VoucherImageUploadRequest(RequestCallback callback) {
		super(callback);
	}

	protected UrlInfo newResult() {
		return new UrlInfo();
	}
	
	@Override
	protected void parseResponse(ApiResponse response, JsonNode json) {
		UrlInfo result = (UrlInfo)response;
		fillResult(result, json);
	}
	
	protected void fillResult(UrlInfo result, JsonNode json) {
		result.url = json.getString("url");
		result.itemId = json.getString("id");
	}
	
	@Override
	protected void buildParams() {
		request.put("userid", userId);
		request.put("storeId", storeId);
		request.put("authKey", authKey);
		
		// filePath must be non-null here, since the File constructor throws NullPointerException
		// on null.
		request.put("file", new File(filePath));
		
		// Both voucher image kinds send voucherid 0 and only store_album sends type 2, so
		// store_logo adds neither.
		if("voucher_logo".equals(uploadType) || "voucher_album".equals(uploadType)) {
			request.put("voucherid", 0);
		}
		if("store_album".equals(uploadType)) {
			request.put("type", 2);
		}
		
		// Uploads go to the image service base URL instead of the default one
		String url = IntentExtras.get("SERVICES_URL_IMAGE");
		url += getPath();
		
		request.setUrl(url);
	}
	
	@Override
	protected String getPath() {
		String path = null;
		if("voucher_logo".equals(uploadType))
			path = "hive-images/voucher/thumb/upload.action";
		else if("voucher_album".equals(uploadType))
			path = "hive-images/voucher/image/upload.action";
		else if("store_logo".equals(uploadType))
			path = "hive-images/store/thumb/upload.action";
		else if("store_album".equals(uploadType))
			path = "hive-images/store/image/upload.action";
		return path;	
	}

	@Override
	protected ApiResponse createEntity() {
		return newResult();
	}
}
