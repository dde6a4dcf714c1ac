/*
 * One money movement on a store account, with its amount, text, time, kind and channel kept as
 * plain fields.
 */
package com.lorsatec.store.model;

public class StoreDetail {

	public float amount;//金额
	public String description;//描述
	public String createdTime;//详细时间
	public String type;//操作类型
	public String channel;//操作渠道
	
	@Override
	public String toString() {
		return "StoreDetail [amount=" + amount + ", description=" + description
				+ ", createdTime=" + createdTime + ", type=" + type
				+ ", channel" + channel + "]";
	}
	
	
}
