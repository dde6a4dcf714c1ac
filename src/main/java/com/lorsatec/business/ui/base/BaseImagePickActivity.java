/*
 * Same screen base as BaseActivity but built on CoreFragmentActivity, so screens that host
 * fragments get the back button, assets bar refresh, loading dialog, error toasts, image picker
 * and "exit" broadcast handling. It also implements PickListener with an empty onImagePicked. The
 * exit receiver is registered on every resume and is unregistered in onDestroy only after a first
 * registration.
 */
package com.lorsatec.business.ui.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.error.ErrorMessages;
import com.lorsatec.business.feature.points.StorePoints;
import com.lorsatec.business.ui.view.AssetsBar;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.dialog.LoadingDialog;
import com.lorsatec.business.image.AppConfig;
import com.lorsatec.business.util.pick.CropSize;
import com.lorsatec.business.util.pick.ImagePicker;
import com.lorsatec.business.util.pick.PickListener;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.lib.app.ui.CoreFragmentActivity;

/**
 * Base Activity
 */
public abstract class BaseImagePickActivity extends CoreFragmentActivity implements
		View.OnClickListener, PickListener {
	
	/**
	 * Created on the first showLoading call and reused afterwards.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Null when the layout has no ad_assets view; every use checks for that.
	 */
	private AssetsBar assetsBar;
	/**
	 * Created by the first pickImage call.
	 */
	private ImagePicker imagePicker;
	
	/**
	 * Finishes this activity on an "exit" broadcast. It is registered in onResume and unregistered
	 * in onDestroy, if it was registered.
	 */
	private BroadcastReceiver exitReceiver = new ImagePickExitReceiver(this);
	/**
	 * Guards unregisterExitReceiver, so a screen destroyed before its first resume skips
	 * unregistering.
	 */
	private boolean exitReceiverRegistered;
	
	/**
	 * Title string placed in tv_back when the layout has one.
	 */
	protected abstract int getTitleResId();
	
	/**
	 * Call after setContentView, as both steps look up views in the layout.
	 */
	protected void initViews() {
		initBackButton();
		initAssetsBar();
	}

	private void initBackButton() {
		View backBtn = findViewById(R.id.back);
		if (backBtn != null) {
			backBtn.setOnClickListener(this);
		}
		
		TextView backText = (TextView) findViewById(R.id.tv_back);
		if (backText != null) {
			backText.setText(getTitleResId());
		}
	}
	
	private void initAssetsBar() {
		assetsBar = (AssetsBar) findViewById(R.id.ad_assets);
		if (assetsBar != null) {
			assetsBar.setAssetsListener(new ImagePickAssetsListener(this));
		}
	}
	
	/**
	 * Refreshed from StorePoints on every resume.
	 */
	private void refreshAssets() {
		if (assetsBar != null) {
			assetsBar.setPoint(StorePoints.getStorePoints());
			assetsBar.setGold(StorePoints.getStoreGold());
		}
	}

	/**
	 * Public here, so code holding a reference to this activity can show the dialog.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
	}
	
	protected void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * An id of 0 from ErrorMessages means the code has no text, so defMessage is toasted.
	 */
	protected void showErrorMessage(int retCode, int defMessage) {
		int resId = ErrorMessages.getMessageResId(retCode);
		showToast(resId != 0 ? resId : defMessage);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
	/**
	 * Does nothing unless msg.obj is an ApiResponse.
	 */
	protected void handleFailure(Message msg, int defaultMsg) {
		if (msg != null && msg.obj != null && msg.obj instanceof ApiResponse) {
			ApiResponse response = (ApiResponse) msg.obj;
			showResponseError(response, defaultMsg);
		}
	}
	
	/**
	 * A null response or empty msg shows the generic network error; otherwise retCode is mapped
	 * with defaultMsg as fallback.
	 */
	protected void showResponseError(ApiResponse response, int defaultMsg) {
		int retCode = 0;
		if (response != null) {
			retCode = response.retCode;
		}
		if (response == null || TextUtils.isEmpty(response.msg)) {
			showToast(R.string.common_network_error_msg);
		} else {
			showErrorMessage(retCode, defaultMsg);
		}
	}

	private void initImagePicker() {
		imagePicker = new ImagePicker(this);
		imagePicker.setStorageDir(AppConfig.getImageDir());
	}
	
	@Override
	public void onImagePicked(PickImageView imageView, CropSize cropSize) {
	}

	/**
	 * Sets the crop size on each call before showing the picker for the given view.
	 */
	public void pickImage(PickImageView imageView, CropSize cropSize) {
		if (imagePicker == null) {
			initImagePicker();
		}
		imagePicker.setCropSize(cropSize);
		imagePicker.show(imageView);
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results only once pickImage has created the picker.
		if (imagePicker != null) {
			imagePicker.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected Dialog createDialog(String message) {
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.setMessage(message);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		// Only the back view is handled; other ids do nothing.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// Removes the exit receiver before the base teardown runs.
		unregisterExitReceiver();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both steps run each time the screen returns to the front.
		refreshAssets();
		registerExitReceiver();
	}

	private void registerExitReceiver() {
		IntentFilter filter = new IntentFilter();
		// Matches the "exit" action that BaseActivity.logout broadcasts when relogin is false.
		filter.addAction("exit");
		registerReceiver(exitReceiver, filter);
		exitReceiverRegistered = true;
	}

	private void unregisterExitReceiver() {
		if (exitReceiverRegistered) {
			unregisterReceiver(exitReceiver);
		}
	}
}
