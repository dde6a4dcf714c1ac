/*
 * Reads the device id from the platform settings. A null context or a missing id gives an empty
 * string, never null.
 */
package com.lorsatec.base.util;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {

	private DeviceUtils() {
	}

	/** The device's id; the platform's Android id stands in where the phone's IMEI can't be read. */
	public static String getImei(Context context) {
		String id = context == null ? null
				: Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
