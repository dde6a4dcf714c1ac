/*
 * Forwards the bottom bar's confirm and cancel to WifiLinkDialog's callback, without dismissing
 * the dialog or passing any data.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class WifiLinkListener implements DialogBottomBarListener {
    final WifiLinkDialog dialog;

    WifiLinkListener(WifiLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.callback.onConfirm();
    }

    @Override
    public void onCancel() {
        dialog.callback.onCancel();
    }
}
