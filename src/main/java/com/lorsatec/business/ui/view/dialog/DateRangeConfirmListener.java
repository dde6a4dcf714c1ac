/*
 * Confirm button of CalendarRangeDialog. It checks that the end picker is not earlier than the
 * begin picker. It then passes both dates to the callback and dismisses the dialog.
 */
package com.lorsatec.business.ui.view.dialog;

import android.view.View;

import com.lorsatec.business.R;
import com.lorsatec.business.image.ToastHelper;

class DateRangeConfirmListener implements View.OnClickListener {

    final CalendarRangeDialog owner;

    DateRangeConfirmListener(CalendarRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Equal dates pass; only an end strictly before the begin is rejected.
        if (owner.endPicker.getTimeInMillis() < owner.beginPicker.getTimeInMillis()) {
            // On rejection a toast is shown and the dialog stays open for correction.
            ToastHelper.show(owner.getContext(), R.string.coupon_input_check_date_begin_end);
        } else {
            if (null != owner.callback) {
                owner.callback.onDateRangeSet(owner.beginPicker.getYear(), owner.beginPicker.getMonth(), owner.beginPicker.getDayOfMonth(),
                        owner.endPicker.getYear(), owner.endPicker.getMonth(), owner.endPicker.getDayOfMonth());
            }
            // Dismisses even when no callback is set.
            owner.dismiss();
        }
    }
}
