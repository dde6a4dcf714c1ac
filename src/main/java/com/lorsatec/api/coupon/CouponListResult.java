/*
 * List response for coupons: a total count plus an untyped item list, appended to the base result
 * text in toString.
 */
package com.lorsatec.api.coupon;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class CouponListResult extends ApiResponse {
	public long total;
	@SuppressWarnings("rawtypes")
	public List items;
	@Override
	public String toString(){
		return super.toString() + " items="  + (items==null ? items : items.toString());
	}
}
