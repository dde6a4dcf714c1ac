/*
 * Settings screen: onCreate lays out the rows, hides some by user role and asks FeedbackService
 * for the service phone number. Taps open other screens, start a cache clear on a background
 * thread, check for updates or log out, and each long call shows a dialog that handleMessage later
 * closes. Replies from the three services all arrive in handleMessage: the phone reply updates the
 * number, update replies open UpgradeActivity or show a toast, and either logout reply closes the
 * screen.
 */
package com.lorsatec.business.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.feedback.FeedbackService;
import com.lorsatec.business.store.login.StoreLoginApi;
import com.lorsatec.business.update.UpdateController;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.employee.EmployeeListActivity;
import com.lorsatec.business.ui.store.StoreInfoActivity;
import com.lorsatec.business.ui.wifi.StoreWifiActivity;
import com.lorsatec.api.version.model.ServerPhoneResult;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.common.util.DateValidator;

public class SettingActivity extends BaseActivity {
	
	private UpdateController updatePresenter;
	private StoreLoginApi logoutPresenter;
	private FeedbackService feedbackPresenter;
	
	private View mainView;
	private View employeeManageView;
	private View storeDetailView;
	private View wifiShareView;
	private View feedbackView;
	private View updateView;
	private TextView clearView;
	private TextView logoutView;
	private TextView serverPhoneText;
	
	/**
	 * Last phone reply as received; only its serverPhone is read.
	 */
	private ServerPhoneResult serverPhoneResult;
	
	private Dialog logoutDialog;
	private boolean serverPhoneShown = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		feedbackPresenter.loadServerPhone();
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.setting;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		mainView = findViewById(R.id.setting_main);
		employeeManageView = findViewById(R.id.setting_employee_manage);
		storeDetailView = findViewById(R.id.setting_store_detail);
		wifiShareView = findViewById(R.id.setting_wifi_share);
		feedbackView = findViewById(R.id.setting_feedback);
		updateView = findViewById(R.id.setting_update);
		clearView = (TextView) findViewById(R.id.setting_clear);
		logoutView = (TextView) findViewById(R.id.setting_logout);
		
		employeeManageView.setOnClickListener(this);
		storeDetailView.setOnClickListener(this);
		wifiShareView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		updateView.setOnClickListener(this);
		clearView.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		
		serverPhoneText = (TextView)findViewById(R.id.server_phone_tv);
		// This number is shown until a phone reply with a non-empty serverPhone replaces it, so
		// dialing works before the reply arrives.
		serverPhoneText.setText("400-000-0000");
		findViewById(R.id.ll_customerService_TEL).setOnClickListener(this);
		
		hideByRole();
	}
	
	/**
	 * Role 1 hides only the employee-management row; role 2 hides the whole mainView block; any
	 * other value leaves every row visible.
	 */
	private void hideByRole() {
		int role = IntentExtras.getInt("user_role");
		if (role == 1) {
			employeeManageView.setVisibility(View.GONE);
		} else if (role == 2) {
			mainView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
			case R.id.setting_employee_manage:
				startActivity(new Intent(this, EmployeeListActivity.class));
				break;
			case R.id.setting_store_detail:
				startActivity(new Intent(this, StoreInfoActivity.class));
				break;
			case R.id.setting_wifi_share:
				startActivity(new Intent(this, StoreWifiActivity.class));
				break;
			case R.id.setting_feedback:
				startActivity(new Intent(this, FeedBackActivity.class));
				break;
			case R.id.setting_clear:
				// Deletion runs on a new thread so file work does not block the UI; the result
				// comes back as a toast posted by ClearCacheTask.
				new Thread(new ClearCacheTask(this)).start();
				break;
			case R.id.setting_update:
				checkUpdate();
				break;
			case R.id.setting_logout:
				startLogout();
				break;
			case R.id.ll_customerService_TEL:
				dialServerPhone();
				break;
		}
	}

	private void dialServerPhone() {
		// Dials whatever the text view shows at the moment, the default or the loaded number;
		// ACTION_DIAL opens the dialer with it filled in and does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serverPhoneText.getText()));
		startActivity(intent);
	}
	
	private void startLogout() {
		// The dialog is kept in a field so the logout reply can dismiss it before closing the
		// screen.
		logoutDialog = createProgressDialog(R.string.setting_logout_progress);
		logoutDialog.show();
		
		logoutPresenter.logout();
	}
	
	private void checkUpdate() {
		showLoadingDialog(R.string.setting_update_checking);
		updatePresenter.checkUpdateNow();
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case -2147483645:
				serverPhoneResult = (ServerPhoneResult) msg.obj;
				// A null reply or an empty serverPhone keeps the number already shown.
				if (serverPhoneResult != null && !DateValidator.isEmpty(serverPhoneResult.serverPhone)) {
					serverPhoneText.setText(serverPhoneResult.serverPhone);
					serverPhoneShown = true;
				}
				break;
			case -2147483644:
				serverPhoneShown = false;
				// This case calls toString on msg.obj, so the sender must attach an object.
				showTextToast(msg.obj.toString());
				break;
			case -1879048081:
				hideLoading();
				Intent intent = new Intent(this, UpgradeActivity.class);
				// The VersionInfo goes in the "version" extra, which UpgradeActivity reads and
				// closes without.
				intent.putExtra("version", (VersionInfo) msg.obj);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); 
				break;
			case -1879048082:
				hideLoading();
				showToast(R.string.setting_update_check_newest);
				break;
			case -1879048080:
				hideLoading();
				showToast(R.string.setting_update_check_fail);
				break;
			case -1879048079:
				hideLoading();
				showToast(R.string.setting_update_check_reject);
				break;
			// Both logout replies take the same path: the progress dialog is dismissed and the
			// screen closes.
			case 268435463:
			case 268435464:
				dismissDialog(logoutDialog);
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void initPresenter() {
		super.initPresenter();
		updatePresenter = ObjectRegistry.get(UpdateController.class);
		logoutPresenter = ObjectRegistry.get(StoreLoginApi.class);
		feedbackPresenter = ObjectRegistry.get(FeedbackService.class);
	}
}
