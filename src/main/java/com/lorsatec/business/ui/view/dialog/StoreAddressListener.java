/*
 * Confirm sends the field's text trimmed of leading and trailing whitespace, so an all-blank entry
 * arrives as an empty string. Cancel only notifies the callback. Neither action dismisses the
 * dialog.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class StoreAddressListener implements DialogBottomBarListener {
    final StoreAddressDialog dialog;

    StoreAddressListener(StoreAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {

        String address = dialog.addressInput.getText().toString();

        dialog.callback.onConfirm(address.trim());
    }

    @Override
    public void onCancel() {
        dialog.callback.onCancel();
    }
}
