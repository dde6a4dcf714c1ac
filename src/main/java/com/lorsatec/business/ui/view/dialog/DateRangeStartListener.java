/*
 * Start-date listener for CalendarRangeDialog that pulls the end picker forward when the start
 * moves past it.
 */
package com.lorsatec.business.ui.view.dialog;

import net.simonvt.datepicker.DatePicker;

class DateRangeStartListener implements DatePicker.OnDateChangedListener {

    final CalendarRangeDialog owner;

    DateRangeStartListener(CalendarRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // keep the end date from falling before the new start date
        if (owner.endPicker.getTimeInMillis() < view.getTimeInMillis()) {
            // For example, with the end on 3 March and the start moved to 5 March, the end becomes
            // 5 March. An end already after the start is left as is.
            owner.endPicker.updateDate(year, monthOfYear, dayOfMonth);
        }
    }
}
