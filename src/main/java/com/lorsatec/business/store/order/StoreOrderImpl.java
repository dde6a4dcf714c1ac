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
	private boolean ready;
	private boolean busy = false;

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
	public void createOrder(String storeId, String voucherMemberId,
			String vouchers, long totalCredit) {
		StoreOrderConfirmRequest createOrder = new StoreOrderConfirmRequest(
				new ConfirmOrderCallback(this, storeId));
		createOrder.orderId = storeId;
		createOrder.memberId = voucherMemberId;
		createOrder.voucherIds = vouchers;
		createOrder.rebateCount = totalCredit;
		createOrder.send();

	}

	@Override
	public void setReady(boolean ready) {
		this.ready = ready;
	}

	@Override
	public boolean isReady() {
		return this.ready;
	}

	@Override
	public void queryOrders(String accountKey) {
		StoreOrderListRequest orderQuery = new StoreOrderListRequest(
				new CheckOrderQueryCallback(this, accountKey));
		orderQuery.lastId = accountKey;
		orderQuery.send();
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	@Override
	public boolean isBusy() {
		return this.busy;
	}

	@Override
	public void confirmOrder(String accountKey) {
		StoreOrderListRequest query = new StoreOrderListRequest(
				new QueryOrdersCallback(this));
		query.deadTime = accountKey;
		query.send();
	}

	@Override
	public void payOrder(String accountKey) {
		StoreOrderHistoryRequest orderQuery = new StoreOrderHistoryRequest(
				new PayOrderCallback(this, accountKey));
		orderQuery.lastIndexNo = accountKey;
		orderQuery.role = IntentExtras
				.getBoolean("user_is_boss_or_manager") ? 0 : 1;
		orderQuery.send();
	}
}
