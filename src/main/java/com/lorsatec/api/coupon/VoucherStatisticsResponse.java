/*
 * A result type with count fields only, filled from the reply on top of the inherited envelope; it
 * has no logic.
 */
package com.lorsatec.api.coupon;

import com.lorsatec.api.base.ApiResponse;

/**
 * The store's coupon quotas and how much of them is used.
 */
public class VoucherStatisticsResponse extends ApiResponse {
	public int couponMaxCount;
	public int couponOnlineCount;
	public int vipUsedCount;
	public int discountSendedCount;
	public int discountRecvedCount;
	public int saleMaxCount;
	public int saleOnlineCount;
}
