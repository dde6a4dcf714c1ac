/*
 * A plain data holder for one history entry, with public fields and no behavior. It is
 * Serializable, so it can travel in an Intent extra.
 */
package com.lorsatec.api.coupon;

import java.io.Serializable;

/**
 * One coupon or draft in the store's coupon history.
 */
public class AdHistoryItem implements Serializable {
	public String storeId;
	public String voucherId;
	public String myVoucherId;
	public String name;
	public String description;
	public String logo;
	public String effectiveTime;
	public String endTime;
	public int type;
	public int tag;
	public double fullMoney;
	public int sendNum;
	public int recoveryNum;
	public int purchasedNum;
	public int effectiveDays;
	public double price;
	public double discountPrice;
	public String status;
}
