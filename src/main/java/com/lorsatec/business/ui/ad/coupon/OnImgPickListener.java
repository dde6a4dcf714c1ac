/*
 * The host activity implements this to receive the finished coupon when the preview is saved.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.api.coupon.AdCoupon;

public interface OnImgPickListener {
    public void onCouponPicked(AdCoupon data);
}
