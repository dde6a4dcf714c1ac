/*
 * Edits two store phone numbers. Each field starts with its given number, and the bottom bar sends
 * confirm and cancel to StoreTelListener, which reads the package-visible fields and reports
 * through the callback. The two numbers are handled independently, so one may be prefilled while
 * the other is not.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;

public class StoreTelDialog extends BaseDialog {

    private String telephone1;
    private String telephone2;
    StoreTelCallback callback;
    EditText telephone1Input;
    EditText telephone2Input;

    private DialogBottomBar bottomBar;

    public StoreTelDialog(Context context, String telephone1 , String telephone2, StoreTelCallback callback) {
        super(context, R.style.DialogTheme);
        this.telephone1 = telephone1;
        this.telephone2 = telephone2;
        this.callback = callback;
    }

    private void initViews() {
        telephone1Input = (EditText) findViewById(R.id.store_info_telephone1);
        telephone2Input = (EditText) findViewById(R.id.store_info_telephone2);
        // A null or empty number leaves its field as the layout defines it.
        if (!TextUtils.isEmpty(telephone1)) {
            telephone1Input.setText(telephone1);
        }

        if (!TextUtils.isEmpty(telephone2)) {
            telephone2Input.setText(telephone2);
        }

        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new StoreTelListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_tel);
        initViews();
    }
}
