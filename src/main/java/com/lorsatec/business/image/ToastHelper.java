/*
 * Shows a short toast from a string resource; call it on the main thread.
 */
package com.lorsatec.business.image;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

	private ToastHelper() {
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
