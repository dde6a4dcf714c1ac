package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.api.coupon.AdCoupon;

/**
 * The host activity implements these to delete or edit a coupon.
 */
public interface VoucherActionListener {
    public abstract void onVoucherDelete(AdCoupon coupon);
    public abstract void onVoucherEdit(AdCoupon coupon);
}
