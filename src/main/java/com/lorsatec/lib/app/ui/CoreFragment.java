/*
 * Mirrors CoreActivity for fragments. The handler is on MessageBus from onCreate to onDestroy,
 * readArguments gets the fragment's arguments before the init hooks run, and onCreateView defers
 * to createView. The toasts use the host activity as their context.
 */
package com.lorsatec.lib.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorsatec.app.core.MessageBus;

/**
 * Base of the app's fragments: on the message bus while it lives, arguments read and init hooks run
 * in onCreate, and the view made by createView unless onCreateView is overridden.
 */
public abstract class CoreFragment extends Fragment implements ScreenHandler.Receiver {

	public final String TAG = getClass().getSimpleName();
	/**
	 * Same value as TAG, under a second name.
	 */
	public final String tag = TAG;

	private final ScreenHandler handler = new ScreenHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MessageBus.getInstance().register(handler);
		// getArguments is null when no arguments were set, so overrides must allow for null.
		readArguments(getArguments());
		initService();
		initServices();
		initPresenter();
		initData();
		initModel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// createView returns null by default, which leaves the fragment without a view.
		return createView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		MessageBus.getInstance().unregister(handler);
		super.onDestroy();
	}

	@Override
	public void receive(Message msg) {
		handleMessage(msg);
	}

	protected void handleMessage(Message msg) {
	}

	public void readArguments(Bundle arguments) {
	}

	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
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

	/**
	 * Another name for getActivity, which is null while the fragment is not attached.
	 */
	public Activity getHostActivity() {
		return getActivity();
	}

	public void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void showToast(int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	public void showToastRes(int resId) {
		showToast(resId);
	}

	public void showMessage(int resId) {
		showToast(resId);
	}
}
