/*
 * Page of store orders with total, day and month counts and a rebates flag; toString appends the
 * items, printing null when the list is absent.
 */
package com.lorsatec.order.result;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class StoreOrderList extends ApiResponse{
	public long totalItems;
	public long dayCount;
	public long monthCount;
	public boolean hasRebates;
	
	public List items;
	
	@Override
	public String toString() {
		return super.toString() + " items=" + (items == null ? items : items.toString());
	}
	
}
