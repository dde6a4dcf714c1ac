/*
 * Holds the stores returned for a user query as an untyped list; callers cast each element.
 */
package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class StoreQueryByUserResult extends ApiResponse {
	public List infoResultList;
	
	@Override
	public String toString() {
		return "StoreQueryByUserResult [infoResultList=" + infoResultList+ "]";
	}
}
