/*
 * Shows the fixed dialog_ad_rrule layout. Its bottom bar is handled by RRuleListener, whose
 * confirm and cancel both only dismiss. The dialog takes no data and returns no result.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;

public class RRuleDialog extends BaseDialog {
    private DialogBottomBar bottomBar;

    public RRuleDialog(Context context) {
        super(context);
    }

    private void initViews() {
        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new RRuleListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad_rrule);
        initViews();
    }
}
