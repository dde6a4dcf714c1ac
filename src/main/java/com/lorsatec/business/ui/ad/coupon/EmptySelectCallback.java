/*
 * A TagCallback whose onConfirm body is empty, so confirming does nothing here. It keeps the
 * listener that created it.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.dialog.TagCallback;

class EmptySelectCallback implements TagCallback {
    final ShowSelectDialogListener clickListener;

    EmptySelectCallback(ShowSelectDialogListener l) {
        clickListener = l;
    }

    @Override
    public void onConfirm(long tagVer, String[] tags) {
    }
}
