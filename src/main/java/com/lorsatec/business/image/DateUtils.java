/*
 * Stateless date helpers over SimpleDateFormat. A new formatter is made on every call, so no
 * formatter is shared across threads. All of them use the default locale and time zone.
 */
package com.lorsatec.business.image;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server keeps them ("yyyy-MM-dd HH:mm:ss") and as the screens show them
 * ("yyyy-MM-dd").
 */
public final class DateUtils {

	public static final String STORAGE = "yyyy-MM-dd HH:mm:ss";
	public static final String DISPLAY = "yyyy-MM-dd";

	private DateUtils() {
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** A date as the screens show it. */
	public static String format(Date date) {
		return format(date, DISPLAY);
	}

	/** A date as the server keeps it. */
	public static String formatStorage(Date date) {
		return format(date, STORAGE);
	}

	/** Text in the given pattern as a date; now when it can't be read. */
	public static Date parse(String text, String pattern) {
		// Both unreadable text and null text fall back to the current time, so callers cannot tell
		// a bad value from now.
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
		} catch (ParseException | NullPointerException e) {
			return new Date();
		}
	}

	/** A date as the server keeps it. */
	public static Date parse(String text) {
		return parse(text, STORAGE);
	}

	/**
	 * Moves the calendar, in place, to midnight of its own day. setToDayEnd moves it to
	 * 23:59:59.999, so the two together bound a whole day.
	 */
	public static void setToDayStart(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	public static void setToDayEnd(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
	}
}
