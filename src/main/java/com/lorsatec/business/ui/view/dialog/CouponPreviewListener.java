/*
 * Bottom-bar handler for CouponPreviewDialog that forwards confirm as onSave with the dialog's
 * coupon and cancel as onCancel; the dialog's listener must be non-null.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class CouponPreviewListener implements DialogBottomBarListener {

    final CouponPreviewDialog owner;

    CouponPreviewListener(CouponPreviewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.listener.onSave(owner.coupon);
    }

    @Override
    public void onCancel() {
        owner.listener.onCancel();
    }
}
