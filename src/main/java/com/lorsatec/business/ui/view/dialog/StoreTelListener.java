/*
 * Confirm sends both fields in order, exactly as typed, untrimmed and possibly empty. Cancel only
 * notifies the callback. Neither action dismisses the dialog.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class StoreTelListener implements DialogBottomBarListener {
    final StoreTelDialog dialog;

    StoreTelListener(StoreTelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {

        String tel1 = dialog.telephone1Input.getText().toString();
        String tel2 = dialog.telephone2Input.getText().toString();

        dialog.callback.onConfirm(tel1, tel2);
    }

    @Override
    public void onCancel() {
        dialog.callback.onCancel();
    }
}
