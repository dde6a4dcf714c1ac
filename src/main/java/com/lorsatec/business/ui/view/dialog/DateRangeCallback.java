/*
 * Receives the begin and end dates chosen in CalendarRangeDialog as separate year, month and day
 * values.
 */
package com.lorsatec.business.ui.view.dialog;

public interface DateRangeCallback {
    void onDateRangeSet(int beginYear, int beginMonth, int beginDay, int endYear, int endMonth, int endDay);
}
