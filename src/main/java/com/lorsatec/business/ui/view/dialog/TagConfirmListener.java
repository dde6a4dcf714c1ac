/*
 * Confirm dismisses the tag dialog, then passes the count and checked tags to the callback if one
 * is set. The views still hold their values after dismissal. The bar's cancel action does nothing.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class TagConfirmListener implements DialogBottomBarListener {
    final TagAdvancedDialog dialog;

    TagConfirmListener(TagAdvancedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onConfirm(dialog.getCount(), dialog.getSelectedTags());
        }
    }

    @Override
    public void onCancel() {
        //do nothing, oncancel listener interface instead
    }
}
