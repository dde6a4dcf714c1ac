/*
 * Store order operations: the request methods return nothing and report results as messages from
 * the implementation, while hasPayNotice and hasRebates read back flags the implementation keeps
 * between calls.
 */
package com.lorsatec.business.store.order;

import com.lorsatec.app.messaging.Listener;

public abstract interface StoreOrderApi extends Listener {
	public abstract void confirmOrder(String orderId, String voucherMemberId,
			String vouchers, long totalCredit);

	public abstract void setPayNotice(boolean payNotice);

	public abstract boolean hasPayNotice();

	public abstract void queryOrders(String lastId);

	public abstract boolean hasRebates();

	public abstract void queryNewOrders(String deadTime);

	public abstract void queryPayHistory(String lastIndexNo);

	public abstract void checkOrder(String checkCode);
}
