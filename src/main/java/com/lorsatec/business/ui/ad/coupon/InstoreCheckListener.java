package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.ConsumeTypeCheckChangeListener;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;

/**
 * Keeps the in-store and out-of-store options mutually exclusive.
 */
class InstoreCheckListener implements ConsumeTypeCheckChangeListener
{
    final CouponMakeFragment owner;

    InstoreCheckListener(CouponMakeFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onCheckChanged(ConsumeTypeTextCheckView view)
    {
        owner.consumeTypeGroup.uncheckOthers(view);
    }
}
