package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.dialog.CouponDialogListener;
import com.lorsatec.api.coupon.AdCoupon;

/**
 * Both cancel and save only dismiss the edit dialog. The instance stays in detailDialog for
 * showDetailDialog to reuse.
 */
class TypeDialogListener implements CouponDialogListener {
    final AbstractCouponFragment outer;

    TypeDialogListener(AbstractCouponFragment fragment) {
        outer = fragment;
    }
    @Override
    public void onCancel() {
        outer.dismissDialog(outer.detailDialog);
    }

    @Override
    public void onSave(AdCoupon coupon) {
        outer.dismissDialog(outer.detailDialog);
    }
}
