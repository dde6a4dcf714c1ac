/*
 * A process-wide map guarded by the class lock. A value lives until it is taken with remove set,
 * or overwritten under the same key.
 */
package com.lorsatec.business.image;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an object from one screen to the next one in memory, by key.
 */
public final class TransientStore {

	private static final Map<String, Object> VALUES = new HashMap<String, Object>();

	private TransientStore() {
	}

	public static synchronized void put(String key, Object value) {
		VALUES.put(key, value);
	}

	/** The value under key, removed from the store when remove is set. */
	public static synchronized Object take(String key, boolean remove) {
		// A missing key gives null either way.
		return remove ? VALUES.remove(key) : VALUES.get(key);
	}
}
