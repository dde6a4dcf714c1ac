/*
 * Shows the Wi-Fi networks shared by one store and lets the user add, re-password or delete them.
 * Requests go through StoreWifiApi, and their results return as messages to handleMessage, which
 * updates shareList and the adapter. While the activity is resumed, a scan runs and
 * WifiScanListener fills scanResults. Both the add flow and the item-tap flow wait until that list
 * is non-empty. The helper listeners read and replace the package-visible fields, such as the
 * current dialogs and shareManager.
 */
package com.lorsatec.business.ui.wifi;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.business.R;
import com.lorsatec.business.feature.wifi.StoreWifiApi;
import com.lorsatec.business.feature.wifi.StoreWifiManager;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.adapter.WifiListAdapter;
import com.lorsatec.business.ui.view.dialog.WifiModDialog;
import com.lorsatec.business.ui.view.dialog.WifiNearbyDialog;
import com.lorsatec.store.model.StoreAddWifiResult;
import com.lorsatec.store.model.StoreWifiResult;
import com.lorsatec.store.model.Wifi;

import java.util.ArrayList;
import java.util.List;

public class StoreWifiActivity extends BaseActivity {

    static final String TAG = StoreWifiActivity.class.getSimpleName();

    private TextView addButton;

    private ListView wifiListView;
    /**
     * Always the list last handed to shareAdapter, so adapter positions index it directly. Replace
     * or edit it only together with setItems.
     */
    List shareList;
    private WifiListAdapter shareAdapter;

    /**
     * Holds the last non-empty scan result and stays null until the first scan reports.
     */
    List scanResults;

    Dialog itemDialog;
    // AP select in Dialog
    Dialog apSelectDialog;
    // AP password input in Dialog
    Dialog passwordDialog;

    StoreWifiApi shareManager;

    String storeId;

    private Dialog progressDialog;

    @Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Here the loaded result replaces the whole list and the progress dialog closes. A null
		// payload leaves the current list untouched.
		case 285212673:
		    dismissDialog(progressDialog);
		    if (msg.obj != null) {
		        StoreWifiResult result = (StoreWifiResult) msg.obj;
		        shareList = result.wifiList;
                shareAdapter.setItems(shareList);
		    }
		    break;
        case 285212674:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.wifi_share_load_failed);
            break;
        // A network the store already has only gets a toast. Otherwise the whole list is reloaded,
        // and the reply comes back as the list-load message above.
        case 285212675:
            if (msg.obj != null) {
                if (((StoreAddWifiResult) msg.obj).exists) {
                    showToast(R.string.wifi_add_exists);
                    break;
                }
                showToast(R.string.wifi_add_succeed);
                shareManager.getStoreWifi(storeId);
            }
            break;
        case 285212676:
            handleFailure(msg, R.string.wifi_add_failed);
            break;
        // The deleted Wifi is removed by equals match, so the list updates without a reload. A
        // Wifi that is no longer present is left alone.
        case 285212677:
            showToast(R.string.wifi_del_share_succeed);
            if (msg.obj != null) {
                Wifi wifi = (Wifi) msg.obj;
                if (shareList.contains(wifi)) {
                    shareList.remove(wifi);
                    shareAdapter.setItems(shareList);
                }
            }
            break;
        case 285212678:
            handleFailure(msg, R.string.wifi_del_share_failed);
            break;
        case 285212679:
            showToast(R.string.wifi_modify_pwd_succedd);
            break;
        case 285212680:
            handleFailure(msg, R.string.wifi_modify_pwd_failed);
            break;
		default:
			break;
		}
	}
    
    @Override
    protected int getTitleResId() {
    	return R.string.wifi_share;
    }
    
	@Override
	protected void initViews() {
		super.initViews();

		addButton = (TextView) findViewById(R.id.tv_action);
		addButton.setVisibility(View.VISIBLE);
		addButton.setText(R.string.wifi_add);

		wifiListView = (ListView) findViewById(R.id.store_wifi_list);
		
		addButton.setOnClickListener(this);
	    wifiListView.setOnItemClickListener(new WifiItemClickListener(this));
	}
    
    @Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_action:
			showApSelectDialog();
			break;

		default:
			break;
		}
	}
    
	protected void showApSelectDialog() {
		// Nearby networks are offered only after a scan has delivered results; until then the user
		// only sees a toast.
		if (scanResults == null || scanResults.size() == 0) {
		    showToast(R.string.wifi_scan_going);
	        return;
		}
		// The earlier selection dialog is dismissed before its reference is replaced, so no
		// untracked dialog stays on screen.
		dismissDialog(apSelectDialog);
        apSelectDialog = new WifiNearbyDialog(this, scanResults, new ApSelectListener(this));
        apSelectDialog.show();
	}
	
    void showPasswordDialog(Wifi wifi) {
        dismissDialog(passwordDialog);
        passwordDialog = new WifiModDialog(this, new PasswordInputHandler(
                this), wifi);
        passwordDialog.show();
    }
    
    private void loadStoreWifi() {
        shareList = new ArrayList();
        shareAdapter = new WifiListAdapter(shareList);
        wifiListView.setAdapter(shareAdapter);
        
        shareManager = new StoreWifiManager(this);
        storeId = IntentExtras.getString("STORE_ID");
        shareManager.getStoreWifi(storeId);
        progressDialog = showProgressDialog(R.string.wifi_share_load_progress);
        progressDialog.show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_wifi);
        
        // initViews must run first, because loadStoreWifi attaches the adapter to wifiListView.
        // shareManager must also exist before onResume starts the scan.
        initViews();
        loadStoreWifi();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Scanning runs only between onResume and onPause, and each new result replaces
		// scanResults through WifiScanListener.
		shareManager.startScan(60 * 1000, new WifiScanListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		shareManager.cancelScan();
	}
}
