/*
 * Dialog that shows a caller-supplied message with a bottom bar. DeleteConfirmListener dismisses
 * it on either button and reports only the confirm, through the package-private listener.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;

public class DeleteConfirmDialog extends BaseDialog {

    DeleteCallback listener;
    private TextView messageView;
    /**
     * Held until onCreate, because the text view exists only after setContentView.
     */
    private String message;
    private DialogBottomBar bottomBar;

    public DeleteConfirmDialog(Context ctx, DeleteCallback listener, String message) {
        super(ctx, R.style.DialogTheme);
        this.listener = listener;
        this.message = message;
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.del_confirm_text);
        messageView.setText(message);
        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new DeleteConfirmListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_confirm);
        // Must follow setContentView so the lookups find the views.
        initViews();
    }
}
