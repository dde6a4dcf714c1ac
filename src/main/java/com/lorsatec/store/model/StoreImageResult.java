/*
 * Response carrying an untyped list of store images, cast by callers.
 */
package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class StoreImageResult extends ApiResponse {

	public List imageList;
	
	@Override
	public String toString() {
		// The output begins with whatever ApiResponse's toString returns, followed by the list.
		StringBuilder builder = new StringBuilder(super.toString());
		// An imageList never set prints as null.
		builder.append("imageList").append(imageList);
		return builder.toString();
	}
}
