/*
 * Registration with MessageBus happens in onCreate before any init hook and ends in onDestroy
 * before the superclass runs, so hooks and handleMessage work while the handler is registered.
 * Messages arrive through ScreenHandler on the main looper and end in the overridable
 * handleMessage. The dialog and toast methods are thin layers that all funnel into createDialog,
 * dismissDialog and two Toast calls, so changing those few changes every screen.
 */
package com.lorsatec.lib.app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lorsatec.app.core.MessageBus;

/**
 * Base of the app's screens: while it lives, its handler is on the message bus and each message
 * reaches handleMessage; the init hooks run in onCreate, before the subclass's own code; and it
 * holds the dialog and toast helpers the screens share.
 */
public abstract class CoreActivity extends FragmentActivity implements ScreenHandler.Receiver {

	/**
	 * Built from the runtime class, so each subclass gets its own simple name.
	 */
	public final String TAG = getClass().getSimpleName();

	/**
	 * Created with the activity object, so it exists before onCreate registers it.
	 */
	private final ScreenHandler handler = new ScreenHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MessageBus.getInstance().register(handler);
		// The hooks run in this fixed order after registration; each is empty here, so a subclass
		// overrides only the ones it needs.
		initService();
		initServices();
		initPresenter();
		initData();
		initModel();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, the reverse of onCreate's order.
		MessageBus.getInstance().unregister(handler);
		super.onDestroy();
	}

	@Override
	public void receive(Message msg) {
		handleMessage(msg);
	}

	protected void handleMessage(Message msg) {
	}

	/** Hands a message to this screen alone. */
	public void sendMessage(int what, Object obj) {
		// Goes straight to this screen's handler, not through the bus; it is delivered later, on
		// the main looper.
		handler.obtainMessage(what, obj).sendToTarget();
	}

	protected void initService() {
	}

	protected void initServices() {
	}

	protected void initPresenter() {
	}

	protected void initData() {
	}

	protected void initModel() {
	}

	protected Dialog createDialog(String message) {
		// Every progress and loading dialog of these helpers comes from this one factory, so
		// overriding it restyles them all.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(message);
		return dialog;
	}

	public Dialog createProgressDialog(int resId) {
		return createDialog(getString(resId));
	}

	public Dialog createLoadingDialog(int resId) {
		return createProgressDialog(resId);
	}

	public Dialog showProgressDialog(int resId) {
		Dialog dialog = createProgressDialog(resId);
		dialog.show();
		return dialog;
	}

	public void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void dismissDialog(Dialog dialog, int resId) {
		dismissDialog(dialog);
		showToast(resId);
	}

	public void dismiss(Dialog dialog) {
		dismissDialog(dialog);
	}

	public void showSucceedMessage(Dialog dialog, int resId) {
		dismissDialog(dialog, resId);
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showTextToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showErrorToast(int resId) {
		showToast(resId);
	}

	public void showMessage(String text) {
		showTextToast(text);
	}
}
