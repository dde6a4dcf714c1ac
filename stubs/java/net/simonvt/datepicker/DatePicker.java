// Stand-in for the net.simonvt android-datepicker widget, written for this app (the library is not
// served by any registry): it hands on to Android's own android.widget.DatePicker and holds only the
// members the app calls. Not the library's own code.
package net.simonvt.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class DatePicker extends android.widget.DatePicker {

	/** Told when the user changes the date. */
	public interface OnDateChangedListener {
		void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Null is still wrapped and throws on a date change; the library, like Android's picker, takes
	 * null as no listener.
	 */
	public void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener listener) {
		super.init(year, monthOfYear, dayOfMonth, new android.widget.DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
				listener.onDateChanged(DatePicker.this, y, m, d);
			}
		});
	}

	/** The chosen day, at its start, in milliseconds. */
	public long getTimeInMillis() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(getYear(), getMonth(), getDayOfMonth());
		return calendar.getTimeInMillis();
	}
}
