package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class StoreImageResult extends ApiResponse {

	public List imageList;
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(super.toString());
		// Calls imageList.toString() directly, so imageList must be set before this runs.
		builder.append("imageList").append(imageList.toString());
		return builder.toString();
	}
}
