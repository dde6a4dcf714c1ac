/*
 * Date-change listener for CalendarRangeDialog that ignores every change.
 */
package com.lorsatec.business.ui.view.dialog;

import net.simonvt.datepicker.DatePicker;

class NoOpDateListener implements DatePicker.OnDateChangedListener {

    final CalendarRangeDialog owner;

    NoOpDateListener(CalendarRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
