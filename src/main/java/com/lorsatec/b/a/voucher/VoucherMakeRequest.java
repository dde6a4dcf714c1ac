/*
 * Sends the fields of info to store/voucher/make and reads the reply's data value, as a string,
 * into the pictureId of a VoucherPicture. That object comes from newResult and is filled by
 * fillResult after parseResponse casts it.
 */
package com.lorsatec.b.a.voucher;

import android.text.TextUtils;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.b.a.voucher.model.VoucherPicture;
import com.lorsatec.core.http.response.JsonNode;

public class VoucherMakeRequest extends BaseRequest {

	public AdCoupon info = new AdCoupon();
	
	public VoucherMakeRequest(RequestCallback callback) {
		super(callback);
	}
	
	protected VoucherPicture newResult() {
		return new VoucherPicture();
	}
	
	@Override
	protected void parseResponse(ApiResponse response, JsonNode json) {
		VoucherPicture result = (VoucherPicture)response;
		fillResult(result, json);
	}
	
	protected void fillResult(VoucherPicture result, JsonNode json) {
		result.pictureId = json.getString("data");
	}

	@Override
	protected void buildParams() {
		request.put("count", info.count);
		request.put("tagIds", info.tagIds);
		request.put("name", info.name);
		request.put("scope", info.scope);
		request.put("logo", info.logoId);
		request.put("album", info.album);
		request.put("description", info.description);
		request.put("effective", info.effective);
		request.put("endtime", info.endtime);
		request.put("constant", info.constant);
		request.put("mutable", info.mutable);
		request.put("tag", info.tag);
		request.put("type", info.type);
		// Some keys differ from the AdCoupon field names: price comes from originPrice,
		// discountPrice from newPrice, expenseType from sortOrder, and logo above from logoId.
		request.put("price", info.originPrice);
		request.put("discountPrice", info.newPrice);
		request.put("expenseType", info.sortOrder);
		String moreDesc = info.moreDesc;
		// moreDescEx is appended only when non-empty, e.g. "Valid daily" plus " except holidays"
		// gives "Valid daily except holidays".
		if(!TextUtils.isEmpty(info.moreDescEx)) {
			moreDesc += info.moreDescEx;
		}
		request.put("moreDesc", moreDesc);
		request.put("notice", info.notice);
		// voucherId is sent only when nonzero, and isDraft only when draft is neither null nor
		// empty; otherwise the key is left out entirely.
		if(info.voucherId!=0)
			request.put("voucherId", info.voucherId);
		if(!TextUtils.isEmpty(info.draft))
			request.put("isDraft", info.draft);
	}

	@Override
	protected String getPath() {
		return "store/voucher/make";
	}

	@Override
	protected ApiResponse createEntity() {
		return newResult();
	}
}
