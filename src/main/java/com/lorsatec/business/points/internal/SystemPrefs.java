/*
 * Reads and writes int values in the private "system" SharedPreferences file through one lazily
 * created instance.
 */
package com.lorsatec.business.points.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemPrefs {

	private static SharedPreferences prefs = null;

	private static SystemPrefs instance = null;

	private SystemPrefs() {

	}

	private static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			// Cached in a static field, so only the first context passed is used; a null context
			// on that first call throws.
			prefs = context.getSharedPreferences("system", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	public static synchronized SystemPrefs getInstance() {
		if (instance == null) {
			instance = new SystemPrefs();
		}
		return instance;
	}
	
	public int getInt(Context context, String key, int defValue) {
		return getPrefs(context).getInt(key, defValue);
	}

	public void putInt(Context context, String key, int value) {
		// commit writes the value synchronously before putInt returns.
		getPrefs(context).edit().putInt(key, value).commit();
	}

}
