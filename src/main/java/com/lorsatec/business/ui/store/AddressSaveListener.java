package com.lorsatec.business.ui.store;

import com.lorsatec.business.ui.view.dialog.StoreAddressCallback;

class AddressSaveListener implements StoreAddressCallback {

  final StoreInfoActivity infoActivity;

  AddressSaveListener(final StoreInfoActivity activity) {

    infoActivity = activity;
  }

  /**
   * Cancelling reopens the albums using the activity's popupDialog.
   */
  @Override public void onCancel() {
    infoActivity.showAlbums(infoActivity.popupDialog);
  }

  /**
   * The confirmed address is passed to updateName.
   */
  @Override public void onConfirm(final String address) {
    infoActivity.updateName(address);
  }
}
