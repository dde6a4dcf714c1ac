/*
 * One tag's id and name; toString prints only these two, not the base ApiResponse text.
 */
package com.lorsatec.b.a.voucher.model;

import com.lorsatec.api.base.ApiResponse;

public class VoucherTag extends ApiResponse {

	public String tagId;
	public String tagName;
	
	@Override
	public String toString() {
		return "tagId:" + tagId + ", tagName:" + tagName;
	}
}
