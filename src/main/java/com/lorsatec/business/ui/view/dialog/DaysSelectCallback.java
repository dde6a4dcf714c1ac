/*
 * Receives the position chosen in EffectiveDaysDialog's string array, not a number read from its
 * text.
 */
package com.lorsatec.business.ui.view.dialog;

public interface DaysSelectCallback {
    void onDaysSelected(int days);
}
