/*
 * Handles the submit button of a ConfirmDialog: it reports onConfirm when a listener is set, then
 * dismisses the dialog if it is still showing.
 */
package com.lorsatec.business.ui.view.dialog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    SubmitClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (null != owner.listener) {
            owner.listener.onConfirm();
        }
        if (owner.isShowing()) {
            owner.dismiss();
        }
    }
}
