/*
 * One static check with no state.
 */
package com.lorsatec.voucher.util;

import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

	private ObjectUtils() {
	}

	/** True for null, an empty text, collection, map or array. */
	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return ((CharSequence) o).length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		// Other objects, including the number 0 and a text of one space, count as non-empty; only
		// a zero-length array is empty.
		return o.getClass().isArray() && java.lang.reflect.Array.getLength(o) == 0;
	}
}
