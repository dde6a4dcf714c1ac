/*
 * Shows a saved Wi-Fi network's SSID and connection count, plus its signal strength when a nearby
 * scan result matches it. findMatchingResult passes each scan's BSSID through
 * MacUtils.encryptMacAddress and compares the output with the stored mac, so the stored value must
 * be in that same encoded form. A match gets a signal icon for its level. No match hides the icon.
 * The bottom bar's choice goes through WifiLinkListener to the callback.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.store.model.Wifi;
import com.lorsatec.util.device.MacUtils;

import java.util.List;

public class WifiLinkDialog extends BaseDialog {
    private Context context;
    private Wifi wifiInfo;
    private List scanResults;
    WifiLinkCallback callback;

    private TextView ssidText;
    private TextView connectionsText;
    private TextView signalLevelText;
    private ImageView signalIcon;
    private DialogBottomBar bottomBar;

    public WifiLinkDialog(Context context, Wifi wifiInfo, List scanResults, WifiLinkCallback callback) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.wifiInfo = wifiInfo;
        this.scanResults = scanResults;
        this.callback = callback;
    }

    private int getSignalIconId(int signalLevel) {
        String drawableName = "wifi_icon_wifi" + signalLevel;
        // Builds a name such as wifi_icon_wifi2 for level 2 and looks it up as a drawable in the
        // com.lorsatec.business package. A missing drawable yields 0.
        return context.getResources().getIdentifier(drawableName, "drawable", "com.lorsatec.business");
    }

    private void initViews() {
        ssidText = (TextView) findViewById(R.id.wifi_link);
        connectionsText = (TextView) findViewById(R.id.wifi_connections);
        signalLevelText = (TextView) findViewById(R.id.wifi_sign_level);
        signalIcon = (ImageView) findViewById(R.id.wifi_sign_icon);
        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new WifiLinkListener(this));
    }

    private void bindInfo() {
        ssidText.setText(wifiInfo.ssid);
        // The connection count is passed as the format argument of the wifi_connections string.
        connectionsText.setText(context.getString(R.string.wifi_connections, wifiInfo.connections));

        ScanResult matchResult = findMatchingResult();
        if (matchResult != null) {
            // Buckets the raw RSSI into four levels, 0 to 3, so drawables wifi_icon_wifi0 through
            // wifi_icon_wifi3 are looked up.
            int level = WifiManager.calculateSignalLevel(matchResult.level, 4);
            signalLevelText.setText(R.string.wifi_sign_level);
            signalIcon.setBackgroundResource(getSignalIconId(level));
        }
        else {
            signalLevelText.setText(R.string.wifi_nearby_loast);
            // GONE also frees the icon's space in the layout.
            signalIcon.setVisibility(View.GONE);
        }
    }

    private ScanResult findMatchingResult() {
        for (Object obj : scanResults) {
            ScanResult result = (ScanResult) obj;
            String mac = MacUtils.encryptMacAddress(context, result.BSSID);
            // The first scan whose encoded BSSID equals the stored mac wins. An empty stored mac
            // never matches, so the no-signal branch is shown.
            if (!TextUtils.isEmpty(wifiInfo.mac) && wifiInfo.mac.equals(mac)) {
                return result;
            }
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_link);
        initViews();
        bindInfo();
    }
}
