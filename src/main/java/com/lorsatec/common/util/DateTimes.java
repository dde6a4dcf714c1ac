/*
 * Formats the current time to the minute in the default locale. A new SimpleDateFormat on each
 * call means no formatter is shared between threads.
 */
package com.lorsatec.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimes {

	private DateTimes() {
	}

	/** The time now as "yyyy-MM-dd HH:mm". */
	public static String currentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
	}
}
