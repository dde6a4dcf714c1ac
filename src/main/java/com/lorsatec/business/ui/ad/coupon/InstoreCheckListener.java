/*
 * Relays a change on the in-store check to the check group of whichever fragment created it, by
 * calling uncheckOthers with the changed view.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.ConsumeTypeCheckChangeListener;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;

class InstoreCheckListener implements ConsumeTypeCheckChangeListener
{
    final CouponMakeFragment owner;
    final CouponStepThreeFragment stepOwner;

    InstoreCheckListener(CouponMakeFragment fragment)
    {
        owner = fragment;
        stepOwner = null;
    }

    InstoreCheckListener(CouponStepThreeFragment fragment)
    {
        owner = null;
        stepOwner = fragment;
    }

    @Override
    public void onCheckChanged(ConsumeTypeTextCheckView view)
    {
        // Each constructor sets exactly one owner, so a null owner means a CouponStepThreeFragment
        // made this listener.
        if (owner != null)
        {
            owner.consumeTypeGroup.uncheckOthers(view);
        }
        else
        {
            stepOwner.consumeTypeHelper.uncheckOthers(view);
        }
    }
}
