/*
 * Sends store order requests, each paired with a callback that posts the outcome back through this
 * MessageSender. It holds two flags: payNotice, which is only set and read through its own
 * accessors, and rebates, which the check, order list and new-orders callbacks overwrite from each
 * OK reply. Payment history is the one request that also reads IntentExtras, for the manager flag
 * saved at login.
 */
package com.lorsatec.business.store.order;

import android.content.Context;

import com.lorsatec.store.order.StoreCheckCodeRequest;
import com.lorsatec.store.order.StoreOrderConfirmRequest;
import com.lorsatec.store.order.StoreOrderHistoryRequest;
import com.lorsatec.store.order.StoreOrderListRequest;
import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.framework.util.Logger;

public class StoreOrderImpl extends MessageSender implements StoreOrderApi {
	private boolean payNotice;
	/**
	 * Stays false until an OK check or list reply sets it; later replies overwrite it, so it
	 * reflects only the most recent one.
	 */
	private boolean rebates = false;

	public StoreOrderImpl(Context context) {
		super(context);
	}

	@Override
	public void checkOrder(String checkCode) {
		Logger.i(tag, "CheckOrder, checkCode:" + checkCode);
		StoreCheckCodeRequest orderCheck = new StoreCheckCodeRequest(
				new CheckOrderCallback(this));
		orderCheck.checkCode = checkCode;
		orderCheck.send();
	}

	@Override
	public void confirmOrder(String orderId, String voucherMemberId,
			String vouchers, long totalCredit) {
		StoreOrderConfirmRequest confirmOrder = new StoreOrderConfirmRequest(
				new ConfirmOrderCallback(this, orderId));
		confirmOrder.orderId = orderId;
		confirmOrder.memberId = voucherMemberId;
		confirmOrder.voucherIds = vouchers;
		confirmOrder.rebateCount = totalCredit;
		confirmOrder.send();

	}

	@Override
	public void setPayNotice(boolean payNotice) {
		this.payNotice = payNotice;
	}

	@Override
	public boolean hasPayNotice() {
		return this.payNotice;
	}

	@Override
	public void queryOrders(String lastId) {
		StoreOrderListRequest orderQuery = new StoreOrderListRequest(
				new CheckOrderQueryCallback(this, lastId));
		orderQuery.lastId = lastId;
		orderQuery.send();
	}

	public void setHasRebates(boolean rebates) {
		this.rebates = rebates;
	}

	@Override
	public boolean hasRebates() {
		return this.rebates;
	}

	@Override
	public void queryNewOrders(String deadTime) {
		// Same request type as queryOrders, but filtered by deadTime and answered through fixed
		// message codes.
		StoreOrderListRequest query = new StoreOrderListRequest(
				new QueryOrdersCallback(this));
		query.deadTime = deadTime;
		query.send();
	}

	@Override
	public void queryPayHistory(String lastIndexNo) {
		StoreOrderHistoryRequest orderQuery = new StoreOrderHistoryRequest(
				new PayOrderCallback(this, lastIndexNo));
		orderQuery.lastIndexNo = lastIndexNo;
		// A true manager flag gives role 0; false gives role 1.
		orderQuery.role = IntentExtras
				.getBoolean("user_is_boss_or_manager") ? 0 : 1;
		orderQuery.send();
	}
}
