/*
 * Handles the cancel button of a ConfirmDialog: it reports onCancel to the dialog's listener when
 * one is set, then dismisses the dialog if it is still showing.
 */
package com.lorsatec.business.ui.view.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    CancelClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (null != owner.listener) {
            owner.listener.onCancel();
        }
        if (owner.isShowing()) {
            owner.dismiss();
        }
    }
}
