/*
 * On click, it dismisses the step-two fragment's current advanced tag dialog and builds a new one
 * from the fragment's advanced count, tags and current selection, then shows it. Dismissing first
 * keeps a single dialog open at a time, and the dialog's confirmation goes to an
 * EmptySelectCallback.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.ui.view.dialog.TagAdvancedDialog;

class ShowSelectDialogListener implements View.OnClickListener {
    final CouponStepTwoFragment fragment;

    ShowSelectDialogListener(CouponStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissDialog(fragment.advancedTagDialog);
        fragment.advancedTagDialog = new TagAdvancedDialog(fragment.getActivity(),
                fragment.getAdvancedCount(),
                fragment.advancedTags,
                fragment.advancedTagSelection.getSelection(),
                new EmptySelectCallback(this));
        fragment.advancedTagDialog.show();
    }
}
