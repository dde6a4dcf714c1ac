/*
 * Relays a phone dialog's result to StoreInfoActivity: cancelling dismisses its popupDialog, and
 * confirming passes both the entered and default numbers to updateTel.
 */
package com.lorsatec.business.ui.store;

import com.lorsatec.business.ui.view.dialog.StoreTelCallback;

class TelSaveListener implements StoreTelCallback {

  final StoreInfoActivity infoActivity;

  TelSaveListener(final StoreInfoActivity activity) {

    infoActivity = activity;
  }

  /**
   * Cancelling closes the activity's popupDialog.
   */
  @Override public void onCancel() {
    infoActivity.dismissDialog(infoActivity.popupDialog);
  }

  @Override public void onConfirm(final String tel, final String defaultTel) {
    infoActivity.updateTel(tel, defaultTel);
  }
}
