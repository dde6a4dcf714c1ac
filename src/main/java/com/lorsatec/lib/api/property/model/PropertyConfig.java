/*
 * Public int fields with no logic, read and written directly; each stays 0 until a reply sets it.
 */
package com.lorsatec.lib.api.property.model;

import com.lorsatec.api.base.ApiResponse;

/**
 * The platform's points rules for a store: what each kind of coupon costs and how many may be sent.
 */
public class PropertyConfig extends ApiResponse {
	public int maxCouponSend;
	public int minCouponSend;
	public int couponPoints;
	public int discountPoints;
	public int salePoints;
	public int goldPoints;
	public int owePoints;
}
