/*
 * Interprets forwarded Wi-Fi snapshots and tells registered WifiConnectionListener objects when a
 * connection completes or the Wi-Fi network drops. A process-wide instance, reached through
 * getInstance, is fed by WifiStateLooker. onWifiStateChanged sorts each snapshot into connected,
 * enabled but not connected, or disabled. Two RepeatTimer objects report to this monitor as their
 * listener, and state changes cancel them.
 */
package com.lorsatec.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lorsatec.util.device.RepeatTimer;
import com.lorsatec.util.device.TimerListener;

import java.util.ArrayList;

public class WifiStateMonitor implements TimerListener {
    private static final String TAG = WifiStateMonitor.class.getSimpleName();

    /**
     * 120 * 100 = 12000 and 40 * 100 = 4000; both values go to the RepeatTimer constructors below.
     */
    private int connectTimeout = 120 * 100;
    private int checkInterval = 40 * 100;

    private ArrayList listeners;

    private static WifiStateMonitor instance;

    private final WifiManager wifiManager;
    private final Context context;

    private RepeatTimer connectTimeoutTimer;
    private RepeatTimer checkTimer;

    private WifiStateMonitor(Context context) {
        this.context = context;
        this.listeners = new ArrayList();//create the list of listeners
        this.wifiManager = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));//get the wifi manager
        this.connectTimeoutTimer = new RepeatTimer(this.connectTimeout, this, null);//set connect timeout
        this.checkTimer = new RepeatTimer(this.checkInterval, this, null);//set check interval

    }

    /**
     * The first caller's context is kept for the lifetime of the instance, and contexts passed
     * later are ignored.
     */
    public static final WifiStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new WifiStateMonitor(context);
        }
        return instance;
    }

    private void resetConnection() {
    }

    private void handleNetworkId(int networkId) {

    }

    /**
     * This is where the wifi state change.
     * @param snapshot
     */
    void onWifiStateChanged(WifiStateSnapshot snapshot) {
        int i = 0;
        Log.d(TAG, "++++++");
        Log.d(TAG, "state: " + snapshot.wifiState);
        Log.d(TAG, "wifiInfo.getIpAddress = ()" + snapshot.ipAddress);
        Log.d(TAG, "wifiInfo.getSupplicantState() = " + snapshot.supplicantState);

        // Connected requires all three: enabled, supplicant COMPLETED and a non-zero IP. For
        // example, enabled, COMPLETED and IP 0 falls to the next branch instead.
        if ((snapshot.wifiState == WifiManager.WIFI_STATE_ENABLED) && (snapshot.supplicantState == SupplicantState.COMPLETED) && (snapshot.ipAddress != 0))
        {
            // Both timers stop once connected, and listeners are called in list order.
            this.connectTimeoutTimer.cancel();
            this.checkTimer.cancel();
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            handleNetworkId(wifiInfo.getNetworkId());
            Log.d(TAG, "onWifiStateChanged(): connect success");
            for (i = 0; i < this.listeners.size(); i++)
                ((WifiConnectionListener)this.listeners.get(i)).onConnected();
        }
        else if (snapshot.wifiState == WifiManager.WIFI_STATE_ENABLED)
        {
            // Enabled but not fully connected: the connect timer stops. Listeners hear
            // onDisconnected only when the system's Wi-Fi NetworkInfo is DISCONNECTED, so
            // transitional states such as CONNECTING notify nobody.
            ConnectivityManager connManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                this.connectTimeoutTimer.cancel();
                NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if ((networkInfo != null) && (networkInfo.getState() == NetworkInfo.State.DISCONNECTED)) {
                    resetConnection();
                    for (i = 0; i < this.listeners.size(); i++)
                        ((WifiConnectionListener)this.listeners.get(i)).onDisconnected();
                }
            }
        } else if (snapshot.wifiState == WifiManager.WIFI_STATE_DISABLED) {
            // Disabled Wi-Fi stops the connect timer without notifying listeners. Other states,
            // such as enabling or disabling, change nothing.
            resetConnection();
            this.connectTimeoutTimer.cancel();
        }
        // Whichever branch ran, the current Wi-Fi NetworkInfo state is logged for diagnosis.
        ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                Log.d(TAG, "networkInfo.getState() = " + networkInfo.getState());
                Log.d(TAG, "networkInfo.getDetailedState() = " + networkInfo.getDetailedState());
            } else {
                Log.d(TAG, "networkInfo = null");
            }
        }
    }

}
