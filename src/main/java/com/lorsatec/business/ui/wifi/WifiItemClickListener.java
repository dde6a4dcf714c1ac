/*
 * Opens the link dialog for a tapped saved network, passing it the current scan results and a
 * ShareDialogCallback bound to that item.
 */
package com.lorsatec.business.ui.wifi;

import android.view.View;
import android.widget.AdapterView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.dialog.WifiLinkDialog;
import com.lorsatec.store.model.Wifi;

class WifiItemClickListener implements AdapterView.OnItemClickListener {

    final StoreWifiActivity activity;

    WifiItemClickListener(StoreWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adatper, View view, int position,
            long id) {
        // The link dialog needs scan results, so a tap before the first scan only shows a toast.
        if (this.activity.scanResults == null
                || this.activity.scanResults.size() == 0) {
            this.activity.showToast(R.string.wifi_scan_going);
            return;
        }
        // position indexes shareList directly, because the adapter is always fed that same list.
        Wifi item = (Wifi) this.activity.shareList
                .get(position);
        this.activity.dismissDialog(this.activity.itemDialog);
        this.activity.itemDialog = new WifiLinkDialog(this.activity,
                item, this.activity.scanResults, new ShareDialogCallback(this,
                        item));
        this.activity.itemDialog.show();
    }

}
