/*
 * A serializable field bag, so it can travel in an Intent or Bundle; price is a boxed Double and
 * may be null.
 */
package com.lorsatec.order.result;

import java.io.Serializable;

/**
 * A voucher used in an order.
 */
public class VoucherInfo implements Serializable {
	public String title;
	public int tag;
	public String voucherId;
	public int num;
	public String logo;
	public String desc;
	public String effect;
	public String end;
	public int constant;
	public int type;
	public String myVoucherId;
	public Double price;
	/** voucherId-myVoucherId: what a confirmation sends back. */
	public String key;
}
