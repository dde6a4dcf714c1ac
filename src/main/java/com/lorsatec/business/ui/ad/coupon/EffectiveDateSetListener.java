/*
 * Receives the range picked in the dialog and copies it into the fragment's begin and end
 * calendars, reaching the fragment through the click listener that created it.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.dialog.DateRangeCallback;

import java.util.Calendar;

class EffectiveDateSetListener
        implements DateRangeCallback
{
    final EffectiveDateClickListener owner;

    EffectiveDateSetListener(EffectiveDateClickListener listener)
    {
        owner = listener;
    }

    @Override
    public void onDateRangeSet(int beginYear, int beginMonth, int beginDay, int endYear, int endMonth, int endDay) {
        // Only year, month and day change, so begin keeps its start-of-day time and end keeps its
        // end-of-day time.
        owner.owner.beginCalendar.set(Calendar.YEAR, beginYear);
        owner.owner.beginCalendar.set(Calendar.MONTH, beginMonth);
        owner.owner.beginCalendar.set(Calendar.DAY_OF_MONTH, beginDay);
        owner.owner.endCalendar.set(Calendar.YEAR, endYear);
        owner.owner.endCalendar.set(Calendar.MONTH, endMonth);
        owner.owner.endCalendar.set(Calendar.DAY_OF_MONTH, endDay);
        // This also marks the dates as chosen, which validation requires.
        owner.owner.updateDateText();
    }
}
