package com.lorsatec.order.result;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class StoreOrderList extends ApiResponse{
	public long totalItems;
	public long usedPoints;
	public long returnPoints;
	public boolean hasMore;
	
	public List items;
	
	@Override
	public String toString() {
		return super.toString() + " items=" + (items == null ? items : items.toString());
	}
	
}
