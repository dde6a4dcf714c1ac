/*
 * Edits a store address. The field starts with the given address, and the bottom bar sends confirm
 * and cancel to StoreAddressListener, which reports through the callback. The field and callback
 * are package-visible for that listener.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;

public class StoreAddressDialog extends BaseDialog {

    private String address;
    EditText addressInput;
    StoreAddressCallback callback;

    private DialogBottomBar bottomBar;

    public StoreAddressDialog(Context context, String address , StoreAddressCallback callback) {
        super(context, R.style.DialogTheme);
        this.address = address;
        this.callback = callback;
    }

    private void initViews() {
        addressInput = (EditText) findViewById(R.id.store_info_address);
        // A null or empty address leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(address)) {
            addressInput.setText(address);
        }

        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new StoreAddressListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_address);
        initViews();
    }
}
