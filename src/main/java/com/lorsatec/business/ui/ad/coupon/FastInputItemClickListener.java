/*
 * Forwards a list tap to AdHistoryFragment as a detail request, shifting the position down by one,
 * so position 1 asks for index 0.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;
import android.widget.AdapterView;

class FastInputItemClickListener
        implements AdapterView.OnItemClickListener
{
    final AdHistoryFragment owner;

    FastInputItemClickListener(AdHistoryFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        owner.requestDetail(position - 1);
    }
}
