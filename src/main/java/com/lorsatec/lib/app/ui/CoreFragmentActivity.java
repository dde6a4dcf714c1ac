/*
 * Adds two aliases to CoreActivity: dismissWithToast closes a dialog and then toasts, and
 * showLoadingDialog creates a progress dialog and shows it.
 */
package com.lorsatec.lib.app.ui;

import android.app.Dialog;

/**
 * Base of the screens that pick images and hold fragments: CoreActivity's helpers and a few more.
 */
public abstract class CoreFragmentActivity extends CoreActivity {

	public final String tag = TAG;

	public void dismissWithToast(Dialog dialog, int resId) {
		dismissDialog(dialog, resId);
	}

	public Dialog showLoadingDialog(int resId) {
		return showProgressDialog(resId);
	}
}
