/*
 * Bottom-bar handler for WifiModDialog. Confirm stores the typed password in the dialog's wifiInfo
 * and passes it to the callback.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class TextInputListener implements DialogBottomBarListener {

    final WifiModDialog owner;

    TextInputListener(WifiModDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Writes into the held Wifi object in place, so the caller receives the same instance with
        // its password set.
        owner.wifiInfo.password = owner.passwordInput.getText().toString();
        owner.callback.onNetworkSelected(owner.wifiInfo);
    }

    @Override
    public void onCancel() {
        // The callback's onDismiss is called, but the dialog itself is not dismissed here.
        owner.callback.onDismiss();
    }
}
