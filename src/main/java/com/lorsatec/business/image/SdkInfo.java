/*
 * Returns the platform API level the app is running on.
 */
package com.lorsatec.business.image;

import android.os.Build;

public class SdkInfo {

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
