/*
 * Confirm passes getNumber to the callback and leaves the dialog open. Cancel dismisses it first,
 * then notifies the callback if one is set.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class PayOverListener implements DialogBottomBarListener {
    final PayOverDialog dialog;

    PayOverListener(PayOverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.callback.onConfirm(dialog.getNumber());
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        }
    }
}
