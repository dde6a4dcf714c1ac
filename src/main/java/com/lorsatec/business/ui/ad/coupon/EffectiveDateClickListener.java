/*
 * Opens the range dialog for the effective dates of a CouponMakeFragment. It creates the dialog
 * once, reuses it on later taps, and loads the fragment's current begin and end days into it.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.ui.view.dialog.CalendarRangeDialog;

import java.util.Calendar;

class EffectiveDateClickListener
        implements View.OnClickListener
{
    final CouponMakeFragment owner;

    EffectiveDateClickListener(CouponMakeFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.datePickerDialog == null)
        {
            owner.datePickerDialog = new CalendarRangeDialog(owner.getActivity());
            owner.datePickerDialog.setCallback(new EffectiveDateSetListener(this));
        }
        // Dates are set after show, from the shared calendars, so a reopened dialog starts at the
        // last chosen range, or at today on first open.
        owner.datePickerDialog.show();
        owner.datePickerDialog.setBeginDate(owner.beginCalendar.get(Calendar.YEAR), owner.beginCalendar.get(Calendar.MONTH), owner.beginCalendar.get(Calendar.DAY_OF_MONTH));
        owner.datePickerDialog.setEndDate(owner.endCalendar.get(Calendar.YEAR), owner.endCalendar.get(Calendar.MONTH), owner.endCalendar.get(Calendar.DAY_OF_MONTH));
    }
}
