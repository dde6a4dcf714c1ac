/*
 * Forwards a path chosen through InfoTextListener to the owning StoreInfoActivity, whose
 * uploadLogo handles it; no other state is kept.
 */
package com.lorsatec.business.ui.store;

import com.lorsatec.business.ui.view.InfoTextListener;

class LogoPickListener implements InfoTextListener {

  final StoreInfoActivity infoActivity;

  LogoPickListener(final StoreInfoActivity activity) {

    infoActivity = activity;
  }

  /**
   * The picked file's path goes to uploadLogo.
   */
  @Override public void onPathPicked(final String path) {

    infoActivity.uploadLogo(path);
  }
}
