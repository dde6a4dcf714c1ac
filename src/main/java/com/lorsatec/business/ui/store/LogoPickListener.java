package com.lorsatec.business.ui.store;

import com.lorsatec.business.ui.view.InfoTextListener;

class LogoPickListener implements InfoTextListener {

  final StoreInfoActivity infoActivity;

  LogoPickListener(final StoreInfoActivity activity) {

    infoActivity = activity;
  }

  /**
   * The entered text goes to uploadLogo as the logo path.
   */
  @Override public void onTextInput(final String path) {

    infoActivity.uploadLogo(path);
  }
}
