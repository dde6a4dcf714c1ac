package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.dialog.TagCallback;

class EmptySelectCallback implements TagCallback {
    final ShowSelectDialogListener clickListener;

    EmptySelectCallback(ShowSelectDialogListener l) {
        clickListener = l;
    }

    /**
     * The dialog's count and checked tags are kept by the fragment.
     */
    @Override
    public void onConfirm(long tagVer, String[] tags) {
        clickListener.fragment.setAdvancedSelection(tagVer, tags);
    }
}
