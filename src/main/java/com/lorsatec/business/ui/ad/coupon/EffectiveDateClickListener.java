package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.ui.view.dialog.CalendarRangeDialog;

/**
 * Opens the range dialog, seeded with the fragment's current begin and end dates.
 */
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
        // The dialog is created once and then reused on every later tap.
        if (owner.datePickerDialog == null)
        {
            owner.datePickerDialog = new CalendarRangeDialog(owner.getActivity());
            owner.datePickerDialog.setCallback(new EffectiveDateSetListener(this));
        }
        owner.datePickerDialog.show();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        owner.datePickerDialog.setBeginDate(owner.beginCalendar.get(1), owner.beginCalendar.get(2), owner.beginCalendar.get(5));
        owner.datePickerDialog.setEndDate(owner.endCalendar.get(1), owner.endCalendar.get(2), owner.endCalendar.get(5));
    }
}
