/*
 * Wraps a list of store account records; the list is untyped, so callers cast each element
 * themselves.
 */
package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class StoreDetailResult extends ApiResponse{
	public List detailList;

	@Override
	public String toString() {
		return "StoreDetailResult [detailList=" + detailList + "]";
	}
}
