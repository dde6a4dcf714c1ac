/*
 * Access-ordered map capped at 15 entries by removeEldestEntry, which drops the least recently
 * accessed entry; the capacity argument only sizes the table.
 */
package com.lorsatec.imageloader;

import java.util.LinkedHashMap;
import java.util.Map;

class SoftLinkedHashMap extends LinkedHashMap {

	final BitmapCache owner;
	
	SoftLinkedHashMap(BitmapCache owner, int capacity, float loadFactor, boolean accessOrder) {
		super(capacity, loadFactor, accessOrder);
		
		this.owner = owner;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		return size() > 15;
	}

}
