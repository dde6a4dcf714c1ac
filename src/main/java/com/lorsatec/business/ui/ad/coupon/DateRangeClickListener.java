/*
 * Opens the date range dialog of the third coupon step. The dialog is created once and kept on the
 * fragment, then preset from the fragment's begin and end calendars; the chosen range comes back
 * through DateRangeSetListener.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.ui.view.dialog.CalendarRangeDialog;

import java.util.Calendar;

class DateRangeClickListener implements View.OnClickListener {
	final CouponStepThreeFragment owner;

	DateRangeClickListener(CouponStepThreeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (owner.datePickerDialog == null) {
			owner.datePickerDialog = new CalendarRangeDialog(owner.getActivity());
			owner.datePickerDialog.setCallback(new DateRangeSetListener(this));
		}

		owner.datePickerDialog.show();
		// The dates are read on every click, so the dialog reopens with the range chosen last
		// time.
		owner.datePickerDialog.setBeginDate(owner.beginCalendar.get(Calendar.YEAR),
				owner.beginCalendar.get(Calendar.MONTH), owner.beginCalendar.get(Calendar.DAY_OF_MONTH));
		owner.datePickerDialog.setEndDate(owner.endCalendar.get(Calendar.YEAR),
				owner.endCalendar.get(Calendar.MONTH), owner.endCalendar.get(Calendar.DAY_OF_MONTH));
	}
}
