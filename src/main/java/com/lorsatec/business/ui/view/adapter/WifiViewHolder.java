/*
 * Caches a Wi-Fi row's SSID view and the adapter that made it.
 */
package com.lorsatec.business.ui.view.adapter;

import android.widget.TextView;

class WifiViewHolder {
	TextView ssidView;
	final WifiListAdapter adapter;

	WifiViewHolder(WifiListAdapter adapter) {
		this.adapter = adapter;
	}
}
