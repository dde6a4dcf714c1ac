/*
 * Holds one voucher's details as parsed by VoucherDetailRequest, with prices kept both as reply
 * text and as doubles. toString appends a subset of the fields to the base ApiResponse text.
 */
package com.lorsatec.b.a.voucher.model;

import com.lorsatec.voucher.api.AuditStatus;
import com.lorsatec.voucher.api.VoucherStatus;
import com.lorsatec.api.base.ApiResponse;

import java.util.ArrayList;

public class VoucherInfo extends ApiResponse {
	public String storeId;
	public String voucherId;
	public String myVoucherId;
	public String name;
	public String description;
	public String effectiveTime;
	public String endTime;
	/**
	 * VoucherDetailRequest.fillResult sets neither scope nor auditStatus, so after that parse both
	 * keep their defaults.
	 */
	public String scope;
	public String storeName;
	public String storeLogo;
	public String logo;
	public String logoId;
	public int payType;
	public float score;
	public VoucherStatus state;
	public AuditStatus auditStatus;
	public String discount;
	public int expired;
	public String discountPriceText;
	public String priceText;
	public double discountPrice;
	public double price;
	public double discountPriceValue;
	public String moreDesc;
	public int type;
	public int purchasedNum;
	public String storeAddress;
	public String storePhone;
	public int tag;
	public String introduction;
	/**
	 * Raw list that VoucherDetailRequest fills with StoreImage items.
	 */
	public ArrayList voucherAlbum;
	public double longitude;
	public double latitude;
	public String searchType;
	public int unfinishedOrderNum;
	public int expenseType;

	@Override
	public String toString() {
		// Some labels differ from the field names: logo= prints storeLogo and orderStatus= prints
		// auditStatus.
		return super.toString() 
				+ " storeid=" + storeId
				+ " voucherid=" + voucherId
				+ " name=" + name
				+ " decription=" + description
				+ " effectiveTime=" + effectiveTime
				+ " endTime=" + endTime
				+ " scope=" + scope
				+ " storename=" + storeName
				+ " logo=" + storeLogo
				+ " state=" + state
				+ " orderStatus=" + auditStatus
				+" storeAddress="+storeAddress
				+" storePhone="+storePhone;
	}
}
