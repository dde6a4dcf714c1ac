/*
 * Callbacks for WifiModDialog's bottom bar: a network with its password set, or a dismissal.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.store.model.Wifi;

public interface WifiSelectCallback {
    void onNetworkSelected(Wifi wifi);
    void onDismiss();
}
