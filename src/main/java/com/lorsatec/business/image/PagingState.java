/*
 * Callers reset before a fresh load, append each fetched page, and ask hasMore before fetching the
 * next one. total stays -1 until setTotal is called.
 */
package com.lorsatec.business.image;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a paged list loaded so far, and whether the server has more: fewer than the total
 * when it was told, else a full last page.
 */
public class PagingState {

	public static final int PAGE_SIZE = 10;

	private final List<Object> items = new ArrayList<>();
	private int total = -1;
	private int lastPageSize;

	public void reset() {
		items.clear();
		total = -1;
		lastPageSize = 0;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void appendPage(List<?> page) {
		lastPageSize = page == null ? 0 : page.size();
		if (page != null) {
			items.addAll(page);
		}
	}

	public boolean hasMore() {
		// For example, with total 25 and 20 loaded, more remain. Without a total, a last page of
		// 10 means more and a last page of 7 means none.
		return total >= 0 ? items.size() < total : lastPageSize >= PAGE_SIZE;
	}

	public int getLoadedCount() {
		return items.size();
	}

	public Object getFirstItem() {
		return items.isEmpty() ? null : items.get(0);
	}

	public Object getLastItem() {
		return items.isEmpty() ? null : items.get(items.size() - 1);
	}
}
