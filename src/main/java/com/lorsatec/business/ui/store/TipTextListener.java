package com.lorsatec.business.ui.store;

import com.lorsatec.business.ui.view.dialog.ConfirmDialogListener;

/**
 * Confirming the tip saves the albums; cancelling closes the whole activity.
 */
class TipTextListener implements ConfirmDialogListener {

  final StoreAlbumsUpdateActivity activity;

  TipTextListener(final StoreAlbumsUpdateActivity activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
    activity.commitAlbums();
  }

  @Override public void onCancel() {
    activity.finish();
  }
}
