package com.lorsatec.business.ui.store;

import com.lorsatec.business.ui.view.dialog.StoreAddressCallback;

class AddressSaveListener implements StoreAddressCallback {

  final StoreInfoActivity infoActivity;

  AddressSaveListener(final StoreInfoActivity activity) {

    infoActivity = activity;
  }

  /**
   * Cancelling closes the activity's popupDialog.
   */
  @Override public void onCancel() {
    infoActivity.dismissDialog(infoActivity.popupDialog);
  }

  /**
   * The confirmed address is passed to updateAddress.
   */
  @Override public void onConfirm(final String address) {
    infoActivity.updateAddress(address);
  }
}
