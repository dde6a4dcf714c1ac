/*
 * Plain holder for a voucher's type, code, name and remark, nested in StoreOrderItemResult.
 */
package com.lorsatec.order.result;

public class Voucher {
	public int type;// 证券类型
	public String code;// 证券代码
	public String name;// 证券名称
	public String remark;// 证券备注
}
