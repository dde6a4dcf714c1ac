/*
 * Fetches a page of a store's past orders by last index number and role, and turns the JSON reply
 * into a StoreOrderList. newResult delegates to createResult so a subclass can supply the list
 * object, and parseResponse casts it back before handing it to parseOrderList. Parsing fills the
 * three order totals first, then adds one StoreOrderItemResult per list entry, each with an
 * optional address and an optional used-voucher list. The per-order mapping matches
 * StoreOrderListRequest, except that it reads clerkName and rebatesCount instead of inStore and
 * never reads the rebates flag.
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

public class StoreOrderHistoryRequest extends BaseRequest {

	/**
	 * Sent as lastIndexNo; each parsed order carries its own indexNo from the reply.
	 */
	public String lastIndexNo;
	public int role;
	
	public StoreOrderHistoryRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected ApiResponse newResult() {
		return createResult();
	}
	
	/**
	 * This is the hook for the result object; whatever it returns must be a StoreOrderList, or the
	 * cast in parseResponse throws ClassCastException.
	 */
	protected StoreOrderList createResult() {
		return new StoreOrderList();
	}
	
	@Override
	protected void parseResponse(ApiResponse result, JsonNode response) {
		parseOrderList((StoreOrderList)result, response);
	}
	
	protected void parseOrderList(StoreOrderList result, JsonNode response) {
		// 历史、日、月订单数
		result.totalItems=response.getLong("data|allCount", 0);
		// Day and month counts are stored in dayCount and monthCount of the list, not in any
		// item. All three counts read 0 when missing.
		result.dayCount=response.getLong("data|dayCount", 0);
		result.monthCount=response.getLong("data|monthCount", 0);
		
		
		// The totals above stay set even when the list is missing, and in that case items is not
		// assigned at all.
		final List list = (List)response.getObject("data|orderlist");
		if (list == null) {
			return;
		}
		final int size = list.size();
		// A new list replaces any earlier items, so a reused result never mixes old and new
		// orders; an empty reply list gives an empty, non-null items.
		result.items = new ArrayList<StoreOrderItemResult>();
		for (int i = 0; i < size; i++) {
			final JsonNode orderNode = (JsonNode)list.get(i);
			final  StoreOrderItemResult orderItem = new StoreOrderItemResult();
			
			// status is read from the sequence key, not from a key named status.
			orderItem.status = orderNode.getString("sequence");
			orderItem.orderId = orderNode.getString("orderid");
			orderItem.userId = orderNode.getString("userId");
			orderItem.userName = orderNode.getString("userName");
			orderItem.clerkName = orderNode.getString("clerkName");
			orderItem.storeId = orderNode.getString("storeId");
			orderItem.storeName = orderNode.getString("storeName");
			orderItem.createTime = orderNode.getString("createtime");
			orderItem.closeTime = orderNode.getString("closeTime");
			// Points and costs arrive as doubles, and the cast drops the fraction toward zero; for
			// example 12.9 becomes 12 and -3.7 becomes -3.
			orderItem.returnPoint = (long) orderNode.getDouble("returnpoint");
			orderItem.usedPoint = (long) orderNode.getDouble("usedpoint");
			orderItem.totalCosted = (long) orderNode.getDouble("totalcosted");
			orderItem.realCosted = (long) orderNode.getDouble("realcosted");
			orderItem.discount = orderNode.getFloat("discount");
			orderItem.onlineAmount = orderNode.getAmount("onlineAmount");
			orderItem.offlineAmount=orderNode.getAmount("offlineAmount");
			orderItem.voucherCount = orderNode.getInt("totalVoucherNum");
			orderItem.userPhone = orderNode.getString("userPhone");
			orderItem.indexNo = orderNode.getString("indexNo");
			orderItem.rebatesCount = (long) orderNode.getDouble("rebatesCount");
			// 配送地址
			JsonNode addressNode = (JsonNode)orderNode.getObject("address");
			if (addressNode != null) {
				// The delivery address reuses the Voucher type: id goes to type, name to code,
				// phone to name and address to remark.
				Voucher address = new Voucher();
				address.type = addressNode.getInt("id");
				address.code = addressNode.getString("name");
				address.name = addressNode.getString("phone");
				address.remark = addressNode.getString("address");
				orderItem.voucher = address;
			}
			// 已使用的券
			List usedVoucherList=(List)orderNode.getObject("usedVoucherList");
			// Only orders whose reply has this list get a usedVoucherList; for the others that
			// field is left unset.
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
					// The key is voucherId, a dash, then myVoucherId, or 0 when myVoucherId is
					// null or empty. For example, V1 with M7 gives V1-M7, and V1 with none gives
					// V1-0.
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
		request.addParam("lastIndexNo", lastIndexNo);
		// role is sent as an int alongside the paging cursor.
		request.addParam("role", role);
	}
	@Override
	protected String getPath() {
		return "store/history/order";
	}
}
