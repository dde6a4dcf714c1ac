/*
 * Handles the two buttons of the link dialog for one saved network, closing the link dialog first
 * in both cases. Cancel reopens the password dialog to edit that network, and confirm asks the
 * store to delete it.
 */
package com.lorsatec.business.ui.wifi;

import com.lorsatec.business.ui.view.dialog.WifiLinkCallback;
import com.lorsatec.store.model.Wifi;

class ShareDialogCallback implements WifiLinkCallback {

    final WifiItemClickListener parent;

    private final Wifi wifiItem;

    ShareDialogCallback(WifiItemClickListener parent, Wifi item) {
        this.parent = parent;
        this.wifiItem = item;
    }

    @Override
    public void onCancel() {
        this.parent.activity.dismissDialog(this.parent.activity.itemDialog);
        this.parent.activity.showPasswordDialog(this.wifiItem);
    }

    @Override
    public void onConfirm() {
        this.parent.activity.dismissDialog(this.parent.activity.itemDialog);
        this.parent.activity.shareManager.deleteWifi(this.wifiItem);
    }
}
