/*
 * The stored value is the picker position, with 0 for the first entry of the dialog's string
 * array, not a parsed day count.
 */
package com.lorsatec.business.ui.view.dialog;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Keeps EffectiveDaysDialog.selectedIndex in step with the picker.
 */
class DaysPickerChangeListener implements NumberPicker.OnValueChangeListener {

    final EffectiveDaysDialog owner;

    DaysPickerChangeListener(EffectiveDaysDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        owner.selectedIndex = newVal;
    }
}
