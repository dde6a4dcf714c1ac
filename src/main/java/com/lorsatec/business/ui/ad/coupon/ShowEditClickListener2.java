/*
 * On a tap, switches a VipMakeFragment from its make section to its edit section and bottom bar.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

class ShowEditClickListener2
        implements View.OnClickListener
{
    final VipMakeFragment owner;

    ShowEditClickListener2(VipMakeFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        owner.showEditSection();
    }
}
