/*
 * Handles the preview dialog buttons. Both buttons dismiss the fragment's confirmDialog, and only
 * save passes the coupon on to the host's onCouponPicked.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.dialog.CouponDialogListener;
import com.lorsatec.api.coupon.AdCoupon;

class ConfirmDialogListener implements CouponDialogListener {
    final AbstractCouponFragment outer;

    ConfirmDialogListener(AbstractCouponFragment fragment) {
        outer = fragment;
    }
    @Override
    public void onCancel() {
        outer.dismissDialog(outer.confirmDialog);
    }

    @Override
    public void onSave(AdCoupon coupon) {
        // The dialog is dismissed before the host callback runs.
        outer.dismissDialog(outer.confirmDialog);
        if (outer.imgPickListener != null) {
            outer.imgPickListener.onCouponPicked(coupon);
        }
    }
}
