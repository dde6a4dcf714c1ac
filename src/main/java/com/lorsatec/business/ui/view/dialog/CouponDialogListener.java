/*
 * Callbacks the coupon dialogs use to report a save, with the coupon, or a cancel.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.api.coupon.AdCoupon;

public interface CouponDialogListener {
    void onSave(AdCoupon coupon);
    void onCancel();
}
