/*
 * Lists nearby Wi-Fi networks from a scan and reports the one tapped. The constructor turns each
 * ScanResult into a Wifi model and builds the adapter. onCreate attaches the list, and
 * WifiItemClickListener maps a row back to its entry.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.widget.ListView;

import com.lorsatec.business.R;
import com.lorsatec.business.feature.wifi.WifiUtils;
import com.lorsatec.business.ui.view.adapter.WifiListAdapter;
import com.lorsatec.store.model.Wifi;

import java.util.ArrayList;
import java.util.List;

public class WifiNearbyDialog extends BaseDialog {

    /**
     * Initialized at declaration, so it exists before the constructor body calls buildNetworks.
     */
    List networks = new ArrayList();
    WifiNetworkListener listener;
    private ListView wifiListView;
    private WifiListAdapter adapter;

    public WifiNearbyDialog(Context ctx, List scanResults,
                            WifiNetworkListener listener) {
        super(ctx, R.style.DialogTheme);
        // Built before onCreate, so the adapter is ready when initViews attaches it.
        this.adapter = new WifiListAdapter(buildNetworks(scanResults));
        this.listener = listener;
    }

    private List buildNetworks(List results) {
        // Keeps scan order and adds one Wifi per result, duplicates included.
        for (int i = 0; i < results.size(); i++) {
            ScanResult result = (ScanResult) results.get(i);
            Wifi wifi = new Wifi();
            wifi.ssid = result.SSID;
            wifi.mac = result.BSSID;
            wifi.signLevel = result.level;
            // The security type comes from WifiUtils.securityType for each scan result.
            wifi.encType = WifiUtils.securityType(result);
            networks.add(wifi);
        }
        return networks;
    }

    private void initViews() {
        wifiListView = (ListView) findViewById(R.id.wifi_nearby_list);
        wifiListView.setOnItemClickListener(new WifiItemClickListener(this));
        wifiListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_naerby_list);
        initViews();
    }
}
