/*
 * Holds a group name with its untyped item list, both fixed at construction and returned as given.
 */
package com.lorsatec.business.store.model;

import java.util.List;

public class StoreGroup {

	private String name;
	
	private List items;

	public StoreGroup(String name, List items) {
		super();
		this.name = name;
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public List getItems() {
		return items;
	}
	
}
