package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.ConsumeTypeCheckChangeListener;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;

/**
 * Keeps the out-of-store and in-store options mutually exclusive.
 */
class OutstoreCheckListener implements ConsumeTypeCheckChangeListener
{
    final CouponMakeFragment owner;

    OutstoreCheckListener(CouponMakeFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onCheckChanged(ConsumeTypeTextCheckView view)
    {
        owner.consumeTypeGroup.uncheckOthers(view);
    }
}
