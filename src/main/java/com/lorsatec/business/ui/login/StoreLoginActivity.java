/*
 * Validates the two fields, shows a loading dialog and starts the login through the StoreLoginApi
 * from ObjectRegistry. Results come back as messages to handleMessage. A successful login starts
 * the store list load, and only the list's arrival hides the dialog and opens Home. Either failure
 * hides the dialog and shows the failure text.
 */
package com.lorsatec.business.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.store.login.StoreLoginApi;
import com.lorsatec.business.ui.HomeActivity;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.store.model.StoreQueryByUserResult;
import com.lorsatec.voucher.app.config.IntentExtras;

import java.io.Serializable;

/**
 * Login screen: logs in to a store with the account and password, then opens Home with the stores
 * of the account.
 */
public class StoreLoginActivity extends BaseActivity {

	private EditText accountView;
	private EditText passwordView;

	@Override
	protected int getTitleResId() {
		return R.string.login_title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_login);
		initViews();
		accountView = (EditText) findViewById(R.id.login_account);
		passwordView = (EditText) findViewById(R.id.login_password);
		// The account field is prefilled from the saved USER_ACCOUNT extra; the password is never
		// prefilled.
		accountView.setText(IntentExtras.getString("USER_ACCOUNT"));
		setClickListener(R.id.login_submit);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.login_submit) {
			// The account is trimmed but the password is taken as typed, so spaces in it count.
			String account = accountView.getText().toString().trim();
			String password = passwordView.getText().toString();
			if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
				showToast(R.string.login_input_empty);
				return;
			}
			showLoadingDialog(R.string.login_progress);
			ObjectRegistry.get(StoreLoginApi.class).login(account, password, null);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 268435457:
			// Login success keeps the dialog up and chains to loading the stores; the next message
			// settles the screen.
			ObjectRegistry.get(StoreService.class).loadStoreList();
			break;
		case 268435458:
			hideLoading();
			handleFailure(msg, R.string.store_login_failed);
			break;
		case 536870927:
			hideLoading();
			Intent home = new Intent(this, HomeActivity.class);
			// The result's list must be Serializable for this cast. finish() takes the login
			// screen off the back stack.
			home.putExtra("storeList", (Serializable) ((StoreQueryByUserResult) msg.obj).infoResultList);
			startActivity(home);
			finish();
			break;
		case 536870928:
			hideLoading();
			handleFailure(msg, R.string.store_login_failed);
			break;
		}
	}
}
