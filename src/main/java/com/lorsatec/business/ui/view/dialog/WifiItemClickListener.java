/*
 * Row-click handler for WifiNearbyDialog that passes the tapped network to the listener.
 */
package com.lorsatec.business.ui.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.lorsatec.store.model.Wifi;

class WifiItemClickListener implements AdapterView.OnItemClickListener {

    final WifiNearbyDialog owner;

    WifiItemClickListener(WifiNearbyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes networks directly. This works because networks is the list that
        // buildNetworks returned to the adapter, so rows and entries share one order.
        Wifi wifi = (Wifi) owner.networks.get(position);
        if (null != owner.listener) {
            owner.listener.onNetworkSelected(wifi);
        }
    }
}
