/*
 * Both bottom-bar actions dismiss the RRuleDialog and report nothing to any caller.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class RRuleListener implements DialogBottomBarListener {
    final RRuleDialog dialog;

    RRuleListener(RRuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }

    @Override
    public void onCancel() { dialog.dismiss(); }
}
