/*
 * Feeds scan results into the activity's scanResults field, which gates both the add flow and the
 * item-tap flow.
 */
package com.lorsatec.business.ui.wifi;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.feature.wifi.ScanListener;

import java.util.List;

class WifiScanListener implements ScanListener {

    private final StoreWifiActivity activity;

    WifiScanListener(StoreWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanResults(List scanResults) {
        Logger.info(StoreWifiActivity.TAG, "receive scan AP results");
        // An empty or null scan is ignored, so the previous non-empty results stay available.
        if (scanResults == null || scanResults.size() == 0) {
            return;
        }
        this.activity.scanResults = scanResults;
    }
}
