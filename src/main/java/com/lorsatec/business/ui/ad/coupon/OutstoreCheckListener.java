/*
 * Relays a change on the out-of-store check to the owning fragment's check group, by calling
 * uncheckOthers with the changed view.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.ConsumeTypeCheckChangeListener;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;

class OutstoreCheckListener implements ConsumeTypeCheckChangeListener
{
    final CouponMakeFragment owner;
    final CouponStepThreeFragment stepOwner;

    OutstoreCheckListener(CouponMakeFragment fragment)
    {
        owner = fragment;
        stepOwner = null;
    }

    OutstoreCheckListener(CouponStepThreeFragment fragment)
    {
        owner = null;
        stepOwner = fragment;
    }

    @Override
    public void onCheckChanged(ConsumeTypeTextCheckView view)
    {
        // The constructor used decides which owner is non-null; the other stays null, and the
        // helper of a CouponStepThreeFragment is used instead.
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
