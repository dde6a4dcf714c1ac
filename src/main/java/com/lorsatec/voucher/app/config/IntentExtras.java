/*
 * init must run before any other call, because prefs is null until then. put writes asynchronously
 * through apply and removes the key when the value is null. The getters all read the stored text
 * and parse it.
 */
package com.lorsatec.voucher.app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one key/value store of settings and session values (server addresses, token, account,
 * store). Values are kept as text in shared preferences, so they outlive the process and a value
 * put as one type can be read as another.
 */
public final class IntentExtras {

	private static SharedPreferences prefs;

	private IntentExtras() {
	}

	public static void init(Context context) {
		prefs = context.getSharedPreferences("intent_extras", Context.MODE_PRIVATE);
	}

	public static void put(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	public static String get(String key) {
		return prefs.getString(key, null);
	}

	public static String getString(String key) {
		return get(key);
	}

	public static int getInt(String key) {
		// Reads through float, so "2.5" gives 2 and "7" gives 7; a missing or unparsable value
		// gives 0.
		return (int) getFloat(key);
	}

	public static float getFloat(String key) {
		try {
			return Float.parseFloat(get(key));
		} catch (NullPointerException | NumberFormatException e) {
			return 0;
		}
	}

	public static boolean getBoolean(String key) {
		// Only "true", in any letter case, gives true; a missing value gives false.
		return Boolean.parseBoolean(get(key));
	}
}
