/*
 * When the dialog is cancelled and a callback is set, reports the current count and checked tag
 * ids through onConfirm, just as the confirm button does.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.DialogInterface;

class TagCancelListener implements DialogInterface.OnCancelListener {
    final TagAdvancedDialog dialog;

    TagCancelListener(TagAdvancedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm(dialog.getCount(), dialog.getSelectedTags());
        }
    }
}
