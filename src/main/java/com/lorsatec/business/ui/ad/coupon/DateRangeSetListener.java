/*
 * Copies a range picked in the dialog into the fragment's begin and end calendars, then refreshes
 * the range text, which also marks the dates as chosen.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.dialog.DateRangeCallback;

import java.util.Calendar;

class DateRangeSetListener implements DateRangeCallback {
	final DateRangeClickListener owner;

	DateRangeSetListener(DateRangeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateRangeSet(int beginYear, int beginMonth, int beginDay, int endYear,
			int endMonth, int endDay) {

		// Only year, month and day are set, so each calendar keeps its existing time of day.
		owner.owner.beginCalendar.set(Calendar.YEAR, beginYear);
		owner.owner.beginCalendar.set(Calendar.MONTH, beginMonth);
		owner.owner.beginCalendar.set(Calendar.DAY_OF_MONTH, beginDay);

		owner.owner.endCalendar.set(Calendar.YEAR, endYear);
		owner.owner.endCalendar.set(Calendar.MONTH, endMonth);
		owner.owner.endCalendar.set(Calendar.DAY_OF_MONTH, endDay);

		owner.owner.updateDateRangeText();
	}
}
