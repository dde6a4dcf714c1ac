/*
 * Android dialog base whose one-argument constructor applies the light dialog theme; the
 * two-argument form accepts any theme resource.
 */
package com.lorsatec.business.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lorsatec.business.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.DialogThemeLight);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
