/*
 * Receives the Wifi entry tapped in WifiNearbyDialog.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.store.model.Wifi;

public interface WifiNetworkListener {
    void onNetworkSelected(Wifi wifi);
}
