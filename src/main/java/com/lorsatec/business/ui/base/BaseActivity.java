/*
 * Shared behaviour for the app's screens. initViews wires an optional back button and assets bar.
 * Each resume refreshes the bar's points and gold and registers a receiver that finishes the
 * screen on an "exit" broadcast, and onDestroy unregisters it. The loading dialog and image picker
 * are created on first use and reused, and error display maps an ApiResponse's retCode through
 * ErrorMessages with a caller default. logout tears down the socket and cached assets, then either
 * opens the login screen or broadcasts "exit" so every screen registered for it finishes.
 */
package com.lorsatec.business.ui.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.error.ErrorMessages;
import com.lorsatec.business.feature.points.AssetsCache;
import com.lorsatec.business.feature.points.StorePoints;
import com.lorsatec.business.socket.SocketClient;
import com.lorsatec.business.update.UpdateController;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.business.ui.view.AssetsBar;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.dialog.LoadingDialog;
import com.lorsatec.business.image.AppConfig;
import com.lorsatec.business.util.pick.CropSize;
import com.lorsatec.business.util.pick.ImagePicker;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.lib.app.ui.CoreActivity;

/**
 * Base Activity
 */
public abstract class BaseActivity extends CoreActivity implements
		View.OnClickListener {
	
	/**
	 * Built on the first showLoading or showLoadingDialog call and reused afterwards.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Null when the layout has no ad_assets view; every use checks for that.
	 */
	private AssetsBar assetsBar;
	/**
	 * Created by the first pickImage call; until then onActivityResult forwards nothing.
	 */
	private ImagePicker imagePicker;
	
	/**
	 * Finishes this activity on an "exit" broadcast. It is registered in onResume and unregistered
	 * in onDestroy, if it was registered.
	 */
	private BroadcastReceiver exitReceiver = new ActivityExitReceiver(this);
	/**
	 * Set on the first registration and checked before unregistering, so a screen destroyed before
	 * its first resume does not unregister a receiver it never registered.
	 */
	private boolean exitReceiverRegistered;
	
	/**
	 * Title string shown in tv_back when the layout has that view.
	 */
	protected abstract int getTitleResId();
	
	/**
	 * Call after setContentView, since both steps look up views in the current layout.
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
			assetsBar.setAssetsListener(new ActivityAssetsListener(this));
		}
	}
	
	/**
	 * Reads points and gold from StorePoints on each resume, so changes made on another screen
	 * show when this one returns.
	 */
	private void refreshAssets() {
		if (assetsBar != null) {
			assetsBar.setPoint(StorePoints.getStorePoints());
			assetsBar.setGold(StorePoints.getStoreGold());
		}
	}

	/**
	 * One dialog is reused, so a later call replaces the message of an earlier one.
	 */
	protected void showLoadingDialog(int resString) {
		if(loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setMessage(resString);
		loadingDialog.show();
	}
	
	protected void showLoading() {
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
	 * A resource id of 0 from ErrorMessages means the code has no text, and defMessage is shown
	 * instead.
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
	 * Shows nothing unless msg.obj is an ApiResponse; the instanceof test also excludes a null
	 * obj.
	 */
	protected void handleFailure(Message msg, int defaultMsg) {
		if (msg != null && msg.obj != null && msg.obj instanceof ApiResponse) {
			ApiResponse response = (ApiResponse) msg.obj;
			showResponseError(response, defaultMsg);
		}
	}

	protected void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, 0);
		}
	}
	
	/**
	 * A null response, or one with an empty msg, shows the generic network error and ignores both
	 * retCode and defaultMsg. Otherwise the retCode mapping decides, with defaultMsg as fallback.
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
	
	/**
	 * Hides the keyboard only when the input method is active for this view, using the view's
	 * window token.
	 */
	protected void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive(view)) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	private void initImagePicker() {
		imagePicker = new ImagePicker(this);
		imagePicker.setStorageDir(AppConfig.getImageDir());
	}

	/**
	 * The crop size is set on every call, so one picker serves views with different crop sizes.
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
		// Results reach the picker only after pickImage has created it.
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
		// Only the back view is handled here; a subclass that overrides onClick replaces this
		// unless it calls super.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
	/**
	 * Points the view with this id at onClick; an id missing from the layout is ignored.
	 */
	protected void setClickListener(int id) {
		View v = findViewById(id);
		if (v != null) {
			v.setOnClickListener(this);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// The exit receiver is removed before the base teardown runs.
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
		// Both steps run each time the screen comes to the front.
		refreshAssets();
		registerExitReceiver();
	}
	
	private void registerExitReceiver() {
		IntentFilter filter = new IntentFilter();
		// Matches the plain "exit" action that sendExitBroadcast sends.
		filter.addAction("exit");
		registerReceiver(exitReceiver, filter);
		exitReceiverRegistered = true;
	}

	private void unregisterExitReceiver() {
		if (exitReceiverRegistered) {
			unregisterReceiver(exitReceiver);
		}
	}
	
	protected void logout(boolean relogin) {
		// Any exception from looking up or disconnecting the socket client is swallowed, so the
		// asset cache is still cleared and navigation still happens.
		try {
			SocketClient socketClient = ObjectRegistry.get(SocketClient.class);
			socketClient.disconnect();
		} catch (Exception e) {
		}
		AssetsCache.getInstance().clear();
		// With relogin, the login screen is started by action name and closing this screen is left
		// to the caller. Without it, the exit broadcast finishes every registered screen.
		if (relogin) {
			startActivity(new Intent("com.lorsatec.business.ui.login.StoreLoginActivity"));
		} else {
			sendExitBroadcast();
		}
	}
	
	private void sendExitBroadcast() {
		Intent intent = new Intent();
		intent.setAction("exit");
		// Every screen that registered its receiver in onResume and has not been destroyed
		// finishes on this broadcast.
		getApplicationContext().sendBroadcast(intent);
	}

	protected void checkUpgrade() {
		// Opens the upgrade screen by action name only when the registry has an UpdateController
		// that hands back a pending VersionInfo. The VersionInfo goes in the "version" extra;
		// otherwise nothing happens.
		UpdateController updateController = ObjectRegistry.get(UpdateController.class);
		if (null != updateController) {
			VersionInfo versionInfo = updateController.takePendingTask();
			if (null != versionInfo) {
				Intent upgradeIntent = new Intent("com.lorsatec.business.ui.setting.UpgradeActivity");
				upgradeIntent.putExtra("version", versionInfo);
				startActivity(upgradeIntent);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		}
	}

}
