/*
 * One store order as an ApiResponse: user, clerk and store ids and names, times, points, cost
 * totals, payment amounts, used vouchers and a single Voucher. toString omits count, status,
 * voucherCount, voucher and the two amounts, and does not call the base toString.
 */
package com.lorsatec.order.result;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class StoreOrderItemResult extends ApiResponse {
	public String orderId;
	public String userId;
	public String userName;
	public String clerkName;
	public int count;
	public String storeId;
	public String storeName;
	public String createTime;
	public String closeTime;
	public long returnPoint;
	public long usedPoint;
	public long totalCosted;
	public long realCosted;
	public String userPhone;
	/**
	 * Boxed Double, so these amounts are null when unset, while the long totals default to 0.
	 */
	public Double onlineAmount;
	public Double offlineAmount;
	public String indexNo;
	public long rebatesCount;
	/**
	 * Raw List; this class does not fix the element type.
	 */
	public List usedVoucherList;
	
	public String status;
	public float discount;
	
	public int voucherCount;
	
	public Voucher voucher;
	
	@Override
	public String toString() {
		return "StoreOrderItemResult [orderid=" + orderId + ", userId="
				+ userId + ", userName=" + userName + ", clerkName="
				+ clerkName + ", storeId=" + storeId + ", storeName="
				+ storeName + ", createtime=" + createTime + ", closeTime="
				+ closeTime + ", returnpoint=" + returnPoint + ", usedpoint="
				+ usedPoint + ", totalcosted=" + totalCosted + ", realcosted="
				+ realCosted + ", discount=" + discount + ", userPhone="
				+ userPhone + ", indexNo=" + indexNo + ", rebatesCount="
				+ rebatesCount + ", usedVoucherList=" + usedVoucherList
				+ "]";
	}

	
}
