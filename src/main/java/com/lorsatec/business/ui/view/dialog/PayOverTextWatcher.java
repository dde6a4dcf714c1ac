/*
 * Recomputes the points label after each edit to the number field by calling the dialog's
 * refreshPoints.
 */
package com.lorsatec.business.ui.view.dialog;

import android.text.Editable;

import com.lorsatec.business.listener.SimpleTextWatcher;

class PayOverTextWatcher extends SimpleTextWatcher {
    final PayOverDialog dialog;

    PayOverTextWatcher(PayOverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        dialog.refreshPoints(s.toString());
    }
}
