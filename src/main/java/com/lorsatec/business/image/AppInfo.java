/*
 * Reads the running package's own info through PackageManager on every call; nothing is cached.
 * The checked NameNotFoundException is rethrown as an unchecked IllegalStateException, so callers
 * need no try block.
 */
package com.lorsatec.business.image;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The installed package's version, and the distribution channel named by the manifest's
 * meta-data APP_CHANNELTYPE and APP_CHANNELID (null when not declared).
 */
public class AppInfo {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode(Context context) {
		return packageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	private static String metaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// A manifest with no meta-data gives a null bundle, which is treated as absent.
			Object value = metaData == null ? null : metaData.get(key);
			// Any meta-data type is turned into text, so a numeric channel id in the manifest
			// comes back as, for example, "100".
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getChannelType(Context context) {
		return metaData(context, "APP_CHANNELTYPE");
	}

	public static String getChannelId(Context context) {
		return metaData(context, "APP_CHANNELID");
	}
}
