/*
 * Holds one Wi-Fi reading and compares it field by field, so WifiStateLooker can skip broadcasts
 * that change nothing.
 */
package com.lorsatec.wifi;

import android.net.wifi.SupplicantState;
import android.util.Log;

class WifiStateSnapshot{
    final WifiStateLooker looker;

    int wifiState;

    int ipAddress;
    
    SupplicantState supplicantState;

    WifiStateSnapshot(WifiStateLooker looker, int state, int ip,
            SupplicantState ss) {
        this.looker = looker;
        this.wifiState = state;
        this.ipAddress = ip;
        this.supplicantState = ss;
    }
    
    /**
     * A null previous snapshot counts as different, so the first reading is never dropped as a
     * duplicate. Otherwise state, IP and supplicant state must all match.
     */
    boolean isSameAs(WifiStateSnapshot that){
        boolean same=false;
        if (that == null) 
            Log.d(WifiStateLooker.TAG, "lastWifiStateAndInfo = null");
        else if (this.wifiState == that.wifiState && 
        		this.ipAddress == that.ipAddress && 
        		this.supplicantState == that.supplicantState) 
            same = true;
        return same;
    }
}
