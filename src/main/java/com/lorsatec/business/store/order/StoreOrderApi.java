package com.lorsatec.business.store.order;

import com.lorsatec.app.messaging.Listener;

public abstract interface StoreOrderApi extends Listener {
	public abstract void createOrder(String storeId, String voucherMemberId,
			String vouchers, long totalCredit);

	public abstract void setReady(boolean paramBoolean);

	public abstract boolean isReady();

	public abstract void queryOrders(String deadTime);

	public abstract boolean isBusy();

	public abstract void confirmOrder(String deadTime);

	public abstract void payOrder(String deadTime);

	public abstract void checkOrder(String checkCode);
}
