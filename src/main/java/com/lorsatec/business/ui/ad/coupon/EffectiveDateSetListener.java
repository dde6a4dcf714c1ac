package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.dialog.DateRangeCallback;

/**
 * Writes the picked range back into the fragment and marks the date as chosen.
 */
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
        // Only year, month and day change here; the time of day set in initCalendars is kept.
        // Months are zero-based, as in Calendar.
        owner.owner.beginCalendar.set(1, beginYear);
        owner.owner.beginCalendar.set(2, beginMonth);
        owner.owner.beginCalendar.set(5, beginDay);
        owner.owner.endCalendar.set(1, endYear);
        owner.owner.endCalendar.set(2, endMonth);
        owner.owner.endCalendar.set(5, endDay);
        owner.owner.updateDateText();
    }
}
