/*
 * Shows a Wi-Fi network's SSID above an input field. onCreate wires the bottom bar to
 * TextInputListener, handing it this dialog. Its package-visible callback, network and input field
 * are reachable from that listener. The callback is a WifiSelectCallback fixed at construction.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.business.ui.view.EditTextDrawable;
import com.lorsatec.store.model.Wifi;

public class WifiModDialog extends BaseDialog {
    final WifiSelectCallback callback;
    Wifi wifiInfo;

    private TextView titleText;
    EditTextDrawable passwordInput;
    private DialogBottomBar bottomBar;

    public WifiModDialog(Context context, WifiSelectCallback callback, Wifi currentWifi) {
        super(context, R.style.DialogTheme);

        this.callback = callback;
        this.wifiInfo = currentWifi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_mod);

        titleText = (TextView) findViewById(R.id.wifi_mod_ssid);
        passwordInput = (EditTextDrawable) findViewById(R.id.wifi_mod_password);
        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);

        // A null network leaves the title as the layout defines it. The input field starts empty
        // either way.
        if (wifiInfo != null) {
            titleText.setText(wifiInfo.ssid);
        }
        bottomBar.setDialogConfirmListener(new TextInputListener(this));
    }
}
