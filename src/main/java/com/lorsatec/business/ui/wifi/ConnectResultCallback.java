/*
 * Receives the outcome of a connection attempt started by PasswordInputHandler. A timeout goes to
 * the handler's shared failure path, which closes the password dialog and shows a failure toast.
 * Success closes the dialog and records the network with the store.
 */
package com.lorsatec.business.ui.wifi;

import android.text.TextUtils;

import com.lorsatec.business.R;
import com.lorsatec.business.feature.wifi.ConnectCallback;
import com.lorsatec.store.model.Wifi;

class ConnectResultCallback implements ConnectCallback {

    final PasswordInputHandler passwordCallback;

    private final Wifi wifiItem;

    ConnectResultCallback(PasswordInputHandler handler, Wifi item) {
        this.passwordCallback = handler;
        this.wifiItem = item;
    }

    @Override
    public void onTimeout() {
        this.passwordCallback.onConnectFailed();
    }

    @Override
    public void onConnected(String ssid) {
        this.passwordCallback.activity
                .dismissDialog(this.passwordCallback.activity.passwordDialog);
        this.passwordCallback.activity.showToast(R.string.wifi_local_succeed);
        // A Wifi without store id is new to the store, otherwise only its password changed
        if (TextUtils.isEmpty(this.wifiItem.storeId)) {
            // The activity's store id is set before addWifi, so the new record belongs to the
            // store whose list is shown.
            this.wifiItem.storeId = this.passwordCallback.activity.storeId;
            this.passwordCallback.activity.shareManager
                    .addWifi(this.wifiItem);
        } else {
            this.passwordCallback.activity.shareManager
                    .modifyPassword(this.wifiItem);
        }
    }
}
