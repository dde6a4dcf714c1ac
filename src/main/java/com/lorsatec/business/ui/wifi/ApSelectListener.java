/*
 * Bridges the nearby-network dialog to the password step: choosing an access point closes the
 * selection dialog and opens the password dialog for that Wifi.
 */
package com.lorsatec.business.ui.wifi;

import com.lorsatec.business.ui.view.dialog.WifiNetworkListener;
import com.lorsatec.store.model.Wifi;

class ApSelectListener implements WifiNetworkListener {

    private final StoreWifiActivity activity;

    ApSelectListener(StoreWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkSelected(Wifi wifi) {
        this.activity.dismissDialog(this.activity.apSelectDialog);
        this.activity.showPasswordDialog(wifi);
    }
}
