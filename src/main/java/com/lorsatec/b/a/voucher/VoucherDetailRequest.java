/*
 * Fetches one voucher from voucher/detail by its voucherId and maps the reply's data object onto a
 * VoucherInfo, including store contact and location, prices and an image album. createEntity makes
 * the VoucherInfo via newResult, and parseResponse casts it back and calls fillResult.
 * VoucherDraftRequest reuses all of this parsing and changes only the path and the id it sends.
 */
package com.lorsatec.b.a.voucher;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.voucher.api.VoucherStatus;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.store.model.StoreImage;
import com.lorsatec.b.a.voucher.model.VoucherInfo;
import com.lorsatec.core.http.response.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoucherDetailRequest extends BaseRequest {

	/**
	 * Sent under the key voucherId, and it is the only parameter.
	 */
	public String voucherId;
	
	public VoucherDetailRequest(RequestCallback callback) {
		super(callback);
	}
	
	protected VoucherInfo newResult() {
		return new VoucherInfo();
	}
	
	@Override
	protected void parseResponse(ApiResponse response, JsonNode json) {
		VoucherInfo result = (VoucherInfo)response;
		fillResult(result, json);
	}
	
	protected void fillResult(VoucherInfo result, JsonNode json) {
		JsonNode data = (JsonNode)json.getObject("data");
		// Without a data object, every field of result keeps its default value.
		if(data==null)
			return;
		result.voucherId = data.getString("voucherid");
		result.myVoucherId = data.getString("myVoucherId");
		result.storeId = data.getString("storeid");
		int stateCode = data.getInt("state");
		// The numeric state is turned into a VoucherStatus by fromCode rather than stored raw.
		result.state = VoucherStatus.fromCode(stateCode);
		result.name = data.getString("name");
		result.description = data.getString("decription");
		result.storeLogo = data.getString("storeLogo");
		result.logo = data.getString("logo");
		result.logoId = data.getString("logoId");
		result.discount = data.getString("discount");
		result.effectiveTime = data.getString("effectiveTime");
		result.endTime = data.getString("endTime");
		result.expired = data.getInt("isExpireVoucher");
		result.moreDesc = data.getString("moreDesc");
		result.type = data.getInt("type");
		result.tag = data.getInt("tag");
		result.purchasedNum = data.getInt("purchasedNum");
		result.storeName = data.getString("storename");
		result.storeAddress = data.getString("addr");
		result.storePhone = data.getString("phoneNo");
		result.longitude = data.getDouble("longitude");
		result.latitude = data.getDouble("latitude");
		result.searchType = data.getString("searchType");
		result.score = data.getFloat("score");
		result.introduction = data.getString("introduction");
		result.unfinishedOrderNum = data.getInt("unfinishedOrderNum");
		result.payType = data.getInt("payType");
		result.expenseType = data.getInt("expenseType");
		// dicountPrice and price are each read twice, once as text and once as a double.
		// dicountPrice fills both discountPrice and discountPriceValue, so those two hold the same
		// number after parsing.
		result.discountPriceText = data.getString("dicountPrice");
		result.priceText = data.getString("price");
		result.discountPrice = data.getDouble("dicountPrice");
		result.price = data.getDouble("price");
		result.discountPriceValue = data.getDouble("dicountPrice");
		List list = data.getList("voucherAlbum");
		// voucherAlbum stays unset when the reply has no voucherAlbum list. Otherwise each entry
		// becomes a StoreImage with its id and url, in reply order.
		if(list!=null) {
			result.voucherAlbum = new ArrayList<StoreImage>();
			Iterator<JsonNode> it = list.iterator();
			while(it.hasNext()) {
				JsonNode node = it.next();
				StoreImage item = new StoreImage();
				item.id = node.getString("id");
				item.url = node.getString("url");
				result.voucherAlbum.add(item);
			}
		}
	}

	@Override
	protected void buildParams() {
		request.put("voucherId", voucherId);
	}

	@Override
	protected String getPath() {
		return "voucher/detail";
	}

	@Override
	protected ApiResponse createEntity() {
		return newResult();
	}
}
