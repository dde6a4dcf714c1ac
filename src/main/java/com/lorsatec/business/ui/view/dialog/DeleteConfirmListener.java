/*
 * Bottom-bar handler for DeleteConfirmDialog; both buttons dismiss, and only confirm notifies the
 * callback, after the dismiss call.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class DeleteConfirmListener implements DialogBottomBarListener {

    final DeleteConfirmDialog owner;

    DeleteConfirmListener(DeleteConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.dismiss();
        owner.listener.onConfirm();
    }

    @Override
    public void onCancel() {
        owner.dismiss();
    }
}
