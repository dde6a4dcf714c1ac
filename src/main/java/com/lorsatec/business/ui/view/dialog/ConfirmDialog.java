/*
 * Builds a two-button confirmation dialog whose message can be set before it is shown. The content
 * view is inflated in the constructor, and onCreate attaches it and wires the buttons. Cancel and
 * submit are handled by CancelClickListener and SubmitClickListener. Each one reads the
 * package-private listener field, calls its method, and then dismisses the dialog. The back key
 * can be swallowed so that only the buttons close it.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsatec.business.R;

public class ConfirmDialog extends BaseDialog {
    ConfirmDialogListener listener;
    private Button submitButton;
    private Button cancelButton;
    private Context context;
    private View contentView;
    private boolean backKeyEnabled = true;

    public ConfirmDialog(Context ctx, ConfirmDialogListener listener) {
        super(ctx);
        this.context = ctx;
        // The view is inflated here, not in onCreate, so setContentText works on a dialog that has
        // not been shown yet.
        contentView = View.inflate(context, R.layout.dialog_confirm, null);
        // Touching outside does nothing, so the dialog closes only through the buttons or the back
        // key.
        setCanceledOnTouchOutside(false);
        this.listener = listener;
    }

    public ConfirmDialog setContentText(int resid) {
        TextView text = (TextView) contentView.findViewById(R.id.dlg_content);
        text.setText(resid);
        return this;
    }

    public ConfirmDialog setContentText(String text) {
        TextView tv = (TextView) contentView.findViewById(R.id.dlg_content);
        tv.setText(text);
        return this;
    }

    /**
     * Looks up the buttons through the dialog window, so it works only after setContentView has
     * attached contentView.
     */
    public void bindButtons(View view) {
        cancelButton = (Button) findViewById(R.id.dlg_btn_cancel);
        submitButton = (Button) findViewById(R.id.dlg_btn_submit);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);
        // This must come after setContentView; before it, findViewById inside bindButtons finds no
        // buttons.
        bindButtons(contentView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backKeyEnabled) {
                return super.onKeyDown(keyCode, event);
            }
            // Returning true consumes the back press, so the dialog stays open.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
