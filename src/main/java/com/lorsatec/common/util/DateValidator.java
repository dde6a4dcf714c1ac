/*
 * Static checks that accept null. Most treat null like empty text, and sanitize turns null into
 * "".
 */
package com.lorsatec.common.util;

/**
 * Checks and small changes on text: empty, blank, URLs, equality, shortening.
 */
public final class DateValidator {

	private DateValidator() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** True for no text: the callers ask it whether a page key is absent (the first page). */
	public static boolean isValid(String s) {
		return isEmpty(s);
	}

	public static boolean isInvalid(String s) {
		return isEmpty(s);
	}

	public static boolean isBlank(String s) {
		// trim removes leading and trailing characters up to the space character, so "  \t" counts
		// as blank.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isUrl(String s) {
		return s != null && s.matches("(?i)^(https?|ftp)://.+");
	}

	public static boolean isRemoteUrl(String s) {
		return s != null && s.matches("(?i)^https?://.+");
	}

	public static boolean isSame(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static String sanitize(String s) {
		return s == null ? "" : s.trim();
	}

	/** Keeps the first head and last tail characters of a text longer than max, with "..." between. */
	public static String ellipsize(String s, int max, int tail) {
		if (s == null || s.length() <= max) {
			return s;
		}
		return s.substring(0, max - tail) + "..." + s.substring(s.length() - tail);
	}

	public static String toHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff stops a negative byte from sign-extending, so (byte) -1 gives
			// "ff"; each byte becomes two lowercase digits.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
