/*
 * Stores each item as its String.valueOf text, so add(5) and remove("5") refer to the same entry.
 * Duplicates are kept and remove drops only the first match. An empty joiner prints "".
 */
package com.lorsatec.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects ids and gives them back joined with commas, or as an array.
 */
public class StringJoiner {

	private final List<String> items = new ArrayList<>();

	public void add(Object item) {
		items.add(String.valueOf(item));
	}

	public void remove(Object item) {
		items.remove(String.valueOf(item));
	}

	public String[] toArray() {
		return items.toArray(new String[0]);
	}

	public String[] getSelection() {
		return toArray();
	}

	@Override
	public String toString() {
		return String.join(",", items);
	}
}
