/*
 * Dialog with a wheel of labels from a string-array resource. DaysPickerChangeListener copies each
 * new wheel position into selectedIndex, and the sure button reports that index to the callback.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorsatec.business.R;

import net.simonvt.numberpicker.NumberPicker;

public class EffectiveDaysDialog extends BaseDialog implements View.OnClickListener {
    private String[] displayValues;
    private DaysSelectCallback listener;
    private NumberPicker daysPicker;
    private Button sureButton;
    /**
     * Starts at 0, the picker's minimum, so confirming without scrolling reports the first entry.
     */
    int selectedIndex;

    public EffectiveDaysDialog(Context context, DaysSelectCallback listener, int resArr) {
        super(context);
        this.listener = listener;
        displayValues = context.getResources().getStringArray(resArr);
        // At least two entries are needed, so a one-entry array is rejected at construction.
        if (displayValues.length <= 1)
            throw new IllegalArgumentException("Resource Array not valid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // The dialog is not dismissed here; closing it is left to the callback or the
                // user.
                listener.onDaysSelected(selectedIndex);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_effective_days);

        daysPicker = (NumberPicker) findViewById(R.id.effetive_days_picker);
        daysPicker.setDisplayedValues(displayValues);
        // The wheel covers positions 0 to length-1; five labels give 0 to 4.
        daysPicker.setMaxValue(displayValues.length - 1);
        daysPicker.setMinValue(0);
        daysPicker.setFocusable(true);
        daysPicker.setFocusableInTouchMode(true);
        daysPicker.setOnValueChangedListener(new DaysPickerChangeListener(this));

        sureButton = (Button) findViewById(R.id.sure);
        sureButton.setOnClickListener(this);
    }
}
