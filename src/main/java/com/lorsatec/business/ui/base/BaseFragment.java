/*
 * Gives fragments a loading dialog built on the host activity, keyboard hiding, and error toasts
 * for failed API responses mapped through ErrorMessages.
 */
package com.lorsatec.business.ui.base;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorsatec.business.error.ErrorMessages;
import com.lorsatec.business.ui.view.dialog.LoadingDialog;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.lib.app.ui.CoreFragment;

/**
 * Base Fragment
 */
public class BaseFragment extends CoreFragment {

	/**
	 * Created on the first showLoading call with the host activity as its context, then reused.
	 */
	private LoadingDialog loadingDialog;
	
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getHostActivity());
		}
		loadingDialog.show();
	}
	
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	protected void showErrorMessage(int retCode, int defMessage) {
		int resId = ErrorMessages.getMessageResId(retCode);
		showToast(resId != 0 ? resId : defMessage);
	}
	
	/**
	 * Reacts only when msg.obj is an ApiResponse.
	 */
	protected void handleFailure(Message msg, int defaultMsg) {
		if (msg != null && msg.obj != null && msg.obj instanceof ApiResponse) {
			ApiResponse response = (ApiResponse) msg.obj;
			showResponseError(response, defaultMsg);
		}
	}

	/**
	 * Unlike the activity bases, this always maps retCode, even when msg is empty. A null response
	 * uses retCode 0, so ErrorMessages decides for 0, or defaultMsg is shown.
	 */
	protected void showResponseError(ApiResponse response, int defaultMsg) {
		int retCode = 0;
		if (response != null) {
			retCode = response.retCode;
		}
		showErrorMessage(retCode, defaultMsg);
	}
	
	/**
	 * Needs an attached host activity for the input method lookup.
	 */
	protected void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive(view)) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
}
