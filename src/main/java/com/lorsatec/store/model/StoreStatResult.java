/*
 * Booking statistics: counts and amounts for all time, for the day and for the month, plus a rate.
 */
package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;

public class StoreStatResult extends ApiResponse{
	public long totalCount; // 历史总预定数
	public long dayCount; // 日预定数
	public long monthCount; // 月预定数
	public long totalAmount; // 历史总预定金额
	public long dayAmount; // 日预定金额
	public long monthAmount; // 月预定金额
	public float rate; // 比率
	
	@Override
	public String toString() {
		// Prints only ApiResponse's form, so none of the counts or amounts above appear.
		return super.toString();
	}
}
