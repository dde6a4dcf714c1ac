package com.lorsatec.business.ui.view.dialog;

import net.simonvt.datepicker.DatePicker;
import net.simonvt.datepicker.d;

/**
 * Reacts to no date change. Begin/end order is checked only when the range is confirmed.
 */
class NoOpDateListener implements d {

    final CalendarRangeDialog owner;

    NoOpDateListener(CalendarRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void a(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
