/*
 * Shows two date pickers for the start and end of a range, built from a layout in onCreate. Both
 * pickers open on the current date. Their calendar views appear only on screens whose smallest
 * width is at least 600dp, or, below API 13, on extra-large screen layouts. The start picker, end
 * picker and confirm button each get a listener that is handed this dialog.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.lorsatec.business.R;

import java.util.Calendar;

import net.simonvt.datepicker.DatePicker;

public class CalendarRangeDialog extends BaseDialog {

    DatePicker beginPicker;
    DatePicker endPicker;
    DateRangeCallback callback;

    public CalendarRangeDialog(Context context) {
        super(context);
    }

    /**
     * beginPicker is assigned only in onCreate, so calling this before the dialog is created
     * throws NullPointerException. Month is zero-based, like the Calendar.MONTH value used in
     * onCreate.
     */
    public void setBeginDate(int year, int month, int day) {
        beginPicker.updateDate(year, month, day);
    }

    public void setCallback(DateRangeCallback callback) {
        this.callback = callback;
    }

    /**
     * Same precondition as setBeginDate: the end picker exists only after onCreate.
     */
    public void setEndDate(int year, int month, int day) {
        endPicker.updateDate(year, month, day);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar_range);

        // show the calendar view only on large screens
        boolean calendarViewShown;
        // smallestScreenWidthDp exists only from API 13. Older devices use the screen size class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Masks the screen-size bits; XLARGE is the largest size class, so only extra-large
            // layouts pass this test.
            calendarViewShown = (getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
        } else {
            Configuration config = getContext().getResources().getConfiguration();
            calendarViewShown = config.smallestScreenWidthDp >= 600;
        }

        beginPicker = (DatePicker) findViewById(R.id.dateBeginPicker);
        beginPicker.setCalendarViewShown(calendarViewShown);
        endPicker = (DatePicker) findViewById(R.id.dateEndPicker);
        endPicker.setCalendarViewShown(calendarViewShown);

        // The current date comes from the device's default time zone and locale, and its
        // zero-based month is passed straight to the pickers.
        Calendar c = Calendar.getInstance();
        beginPicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DateRangeStartListener(this));
        endPicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new NoOpDateListener(this));

        View btn = findViewById(R.id.sure);
        btn.setOnClickListener(new DateRangeConfirmListener(this));
    }
}
