/*
 * Acts on the password dialog. A Wifi with a password starts a connection, and
 * ConnectResultCallback reports the result. Every failure path closes the dialog and shows a
 * failure toast.
 */
package com.lorsatec.business.ui.wifi;

import android.text.TextUtils;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.dialog.WifiSelectCallback;
import com.lorsatec.store.model.Wifi;

class PasswordInputHandler implements WifiSelectCallback {

    final StoreWifiActivity activity;

    PasswordInputHandler(StoreWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.passwordDialog.dismiss();
    }

    final void onConnectFailed() {
        this.activity.dismissDialog(this.activity.passwordDialog);
        this.activity.showToast(R.string.wifi_local_failed);
    }

    @Override
    public void onNetworkSelected(Wifi apItem) {
        // An empty password stops here with a toast and leaves the dialog open, so the user can
        // retry.
        if (TextUtils.isEmpty(apItem.password)) {
            this.activity.showToast(R.string.wifi_passwrod_empty);
            return;
        }
        try {
            this.activity.shareManager.connectWifi(apItem,
                    new ConnectResultCallback(this, apItem));
        } catch (IllegalStateException e) {
            onConnectFailed();
            Logger.error(StoreWifiActivity.TAG,
                    "Connect to AP occurs exception:");
        }
    }
}
