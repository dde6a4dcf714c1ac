/*
 * Fetches a page of a store's current orders, sending lastid and deadTime, and parses the reply
 * into a StoreOrderList. createResult is the hook behind newResult and is overridden by
 * StoreCheckCodeRequest. That subclass also reuses parseOrderList and changes only the path and
 * the parameters. Parsing sets the rebates flag, then builds one StoreOrderItemResult per entry of
 * data|orderlist, each with an optional address and an optional used-voucher list.
 */
package com.lorsatec.store.order;

import android.text.TextUtils;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.order.result.StoreOrderList;
import com.lorsatec.order.result.Voucher;
import com.lorsatec.order.result.VoucherInfo;
import com.lorsatec.core.http.response.JsonNode;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderListRequest extends BaseRequest {

	/**
	 * Sent as lastid; a subclass that overrides fillParams without calling super sends neither
	 * this nor deadTime.
	 */
	public String lastId;
	public String deadTime;
	
	public StoreOrderListRequest(RequestCallback callback) {
		super(callback);
	}

	protected StoreOrderList createResult() {
		return new StoreOrderList();
	}
	@Override
	protected ApiResponse newResult() {
		return createResult();
	}
	@Override
	protected void parseResponse(ApiResponse result, JsonNode response) {
		// The cast relies on newResult having built the result through createResult.
		parseOrderList((StoreOrderList)result, response);
	}
	
	protected void parseOrderList(StoreOrderList result, JsonNode response) {
		
		// hasRebates comes from the isExsitsRebates key, which must be spelled as it appears in the
		// response. It defaults to false when absent.
		result.hasRebates = response.getBoolean("data|isExsitsRebates", false);

		final List list = (List)response.getObject("data|orderlist");
		// A missing list returns with hasRebates already set and items left null.
		if (list == null) {
			return;
		}
		final int size = list.size();
		// A fresh list replaces any earlier items; an empty reply list gives an empty, non-null
		// items.
		result.items = new ArrayList<StoreOrderItemResult>();
		for (int i = 0; i < size; i++) {
			final JsonNode orderNode = (JsonNode)list.get(i);
			final  StoreOrderItemResult orderItem = new StoreOrderItemResult();
			
			orderItem.status = orderNode.getString("sequence");
			orderItem.orderId = orderNode.getString("orderid");
			orderItem.userId = orderNode.getString("userId");
			orderItem.userName = orderNode.getString("userName");
			// count holds the inStore value, which the history parser never sets.
			orderItem.count = orderNode.getInt("inStore");
			orderItem.storeId = orderNode.getString("storeId");
			orderItem.storeName = orderNode.getString("storeName");
			orderItem.createTime = orderNode.getString("createtime");
			orderItem.closeTime = orderNode.getString("closeTime");
			// Each cast to long drops the fraction toward zero; for example 12.9 becomes 12.
			orderItem.returnPoint = (long) orderNode.getDouble("returnpoint");
			orderItem.usedPoint = (long) orderNode.getDouble("usedpoint");
			orderItem.totalCosted = (long) orderNode.getDouble("totalcosted");
			orderItem.realCosted = (long) orderNode.getDouble("realcosted");
			orderItem.discount = orderNode.getFloat("discount");
			orderItem.onlineAmount = orderNode.getAmount("onlineAmount");
			orderItem.offlineAmount=orderNode.getAmount("offlineAmount");
			orderItem.voucherCount = orderNode.getInt("totalVoucherNum");
			// 配送地址
			JsonNode addressNode = (JsonNode)orderNode.getObject("address");
			if (addressNode != null) {
				// The address is stored in a Voucher: id goes to type, name to code, phone to name
				// and address to remark.
				final Voucher address = new Voucher();
				address.type = addressNode.getInt("id");
				address.code = addressNode.getString("name");
				address.name = addressNode.getString("phone");
				address.remark = addressNode.getString("address");
				orderItem.voucher = address;
			}
			orderItem.userPhone = orderNode.getString("userPhone");
			orderItem.indexNo = orderNode.getString("indexNo");
			// 已使用的券
			List usedVoucherList=(List)orderNode.getObject("usedVoucherList");
			// Orders without this list in the reply keep usedVoucherList unset, not empty.
			if(usedVoucherList != null){
				orderItem.usedVoucherList = new ArrayList<VoucherInfo>();
				for (int j = 0; j < usedVoucherList.size(); j++) {
					final JsonNode vouchernode = (JsonNode)usedVoucherList.get(j);
					final  VoucherInfo voucherItem = new VoucherInfo();
					
					voucherItem.title = vouchernode.getString("voucherTile");
					voucherItem.tag = vouchernode.getInt("voucherTag");
					voucherItem.voucherId = vouchernode.getString("voucherId");
					voucherItem.num = vouchernode.getInt("voucherNum");
					voucherItem.logo = vouchernode.getString("voucherLogo");
					voucherItem.desc = vouchernode.getString("voucherDesc");
					voucherItem.effect = vouchernode.getString("voucherEffect");
					voucherItem.end = vouchernode.getString("voucherEnd");
					voucherItem.constant = vouchernode.getNumber("voucherConstant");
					voucherItem.type = vouchernode.getInt("voucherType");
					voucherItem.myVoucherId = vouchernode.getString("myVoucherId");
					voucherItem.price = vouchernode.getAmount("price");
					// The key is voucherId-myVoucherId, or voucherId-0 when myVoucherId is null or
					// empty; for example, V1 with M7 gives V1-M7, and V1 alone gives V1-0.
					if(TextUtils.isEmpty(voucherItem.myVoucherId)){
						voucherItem.key = voucherItem.voucherId+"-"+"0";
					}else{
						voucherItem.key = voucherItem.voucherId+"-"+voucherItem.myVoucherId;
					}
					orderItem.usedVoucherList.add(voucherItem);
				}
			}
			result.items.add(orderItem);
		}
	}
	
	@Override
	protected void fillParams() {
		// The keys differ in case, with lastid lowercase and deadTime in camel case; keep both
		// exactly as written.
		request.addParam("lastid", lastId);
		request.addParam("deadTime", deadTime);
	}
	@Override
	protected String getPath() {
		return "store/order/list";
	}
}
