/*
 * Coupon record that adds display, pricing, validity and draft fields to the common API result,
 * and offers a shallow copy through copy and clone.
 */
package com.lorsatec.api.coupon;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class AdCoupon extends ApiResponse implements Cloneable  {

	public long count;
	public int type;
	public int logoId;
	public int tag;
	public String tagIds;
	public int voucherId;
	public String name;
	public String logoUrl;
	public String album;
	public String description;
	public String endtime;
	public String scope;
	public double originPrice;
	public double newPrice;
	public String effective;
	public boolean mutable;
	public boolean constant;
	public int effectiveDays;
	public int sortOrder;
	public String notice;
	public List imageList;
	public String moreDesc;
	public String fullMoney;
	public List fastInputList;
	public String draft;
	public String moreDescEx;
	
	/**
	 * Copies through super.clone, so fields are copied one by one: the two lists and every string
	 * are shared with the original, not duplicated. If super.clone throws, the exception is
	 * swallowed and null is returned.
	 */
	public AdCoupon copy(){
		AdCoupon o=null;
		try{
		    o=(AdCoupon)super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
	@Override
	public Object clone(){
		return copy();
	}
	/**
	 * Labels differ from some field names (voucherid, moredesc, isDraft for draft), and sortOrder
	 * and the base response fields are not printed.
	 */
	@Override
	public String toString() {
		return "AdCoupon [voucherid=" + voucherId + ", effectiveDays="
				+ effectiveDays + ", fullMoney=" + fullMoney + ", count="
				+ count + ", tagIds=" + tagIds + ", name=" + name + ", scope="
				+ scope + ", logoId=" + logoId + ", logoUrl=" + logoUrl + ", album=" + album
				+ ", description=" + description + ", effective=" + effective
				+ ", endtime=" + endtime + ", constant=" + constant
				+ ", mutable=" + mutable + ", tag=" + tag + ", type=" + type
				+ ", moredesc=" + moreDesc + ", notice=" + notice
				+ ", originPrice=" + originPrice + ", newPrice=" + newPrice
				+ ", imageList=" + imageList + ", moredescex=" + moreDescEx  
				+ ", fastInputList=" + fastInputList
				+ ", isDraft=" + draft + "]";
	}	
}
