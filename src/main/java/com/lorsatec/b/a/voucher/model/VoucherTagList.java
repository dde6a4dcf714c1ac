/*
 * Holds the tags and their total count; toString prints only tags, so tags must be set before it
 * is called.
 */
package com.lorsatec.b.a.voucher.model;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class VoucherTagList extends ApiResponse {

	public List tags;
	public int total;
	
	@Override
	public String toString() {
		return tags.toString();
	}
}
