/*
 * Turns each received broadcast into a WifiStateSnapshot of Wi-Fi state, IP address and supplicant
 * state, and logs it. Snapshots that changed are passed to the WifiStateMonitor singleton. The
 * last snapshot is kept, so repeated broadcasts with identical values are dropped.
 */
package com.lorsatec.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiStateLooker extends BroadcastReceiver {
    static final String TAG = WifiStateLooker.class.getSimpleName();

    /**
     * Static, so the comparison with the previous snapshot spans every receiver instance in the
     * process.
     */
    static WifiStateSnapshot lastState;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "-------------------------------------------");
        Log.d(TAG, "onReceive: " + intent.getAction());

        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        int state = wifiManager.getWifiState();
        WifiStateSnapshot s;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            s = new WifiStateSnapshot(this, state, wifiInfo.getIpAddress(),
                    wifiInfo.getSupplicantState());
            Log.d(TAG, "wifi SSID: " + wifiInfo.getSSID());
            Log.d(TAG, "wifi BSSID: " + wifiInfo.getBSSID());
        } else {
            // Without connection info, the snapshot uses IP -1 and a null supplicant state.
            s = new WifiStateSnapshot(this, state, -1, null);
        }
        Log.d(TAG, "state: " + s.wifiState);
        Log.d(TAG, "wifiInfo.getIpAddress = ()" + s.ipAddress);
        Log.d(TAG, "wifiInfo.getSupplicantState() = " + s.supplicantState);
        Log.d(TAG, "wifiInfo.getDetailedStateOf() = "
                + WifiInfo.getDetailedStateOf(s.supplicantState));

        if(s.isSameAs(lastState))
            return;

        // Only the combination enabled, COMPLETED and IP 0 is held back. lastState is still
        // updated, so once an address arrives, the changed IP gets forwarded.
        if (state != WifiManager.WIFI_STATE_ENABLED || s.ipAddress != 0
                || s.supplicantState != SupplicantState.COMPLETED)
            WifiStateMonitor.getInstance(context).onWifiStateChanged(s);

        lastState = s;
    }

}
