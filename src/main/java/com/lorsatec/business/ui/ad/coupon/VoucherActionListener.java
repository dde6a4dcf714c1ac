package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.api.coupon.AdCoupon;

/**
 * The host activity implements these to use or save a coupon.
 */
public interface VoucherActionListener {
    public abstract void onVoucherUse(AdCoupon coupon);
    public abstract void onVoucherSave(AdCoupon coupon);
}
