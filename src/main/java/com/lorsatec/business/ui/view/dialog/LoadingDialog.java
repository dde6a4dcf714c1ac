/*
 * Modal loading dialog, dark-themed by default. Its content view is inflated from loading_bar in
 * the constructor, so setMessage works as soon as the dialog is constructed, even before it is
 * shown. The message TextView is looked up on the first setMessage and cached. onCreate installs
 * the pre-inflated view at wrap-content size.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsatec.business.R;

public class LoadingDialog extends BaseDialog {
    private View loadingView;
    private TextView loadingContent;

    public LoadingDialog(Context context) {
        this(context, R.style.DialogThemeDark);
    }

    public LoadingDialog(Context context, int themeId) {
        super(context, themeId);
        // Inflated without a parent at construction time so the text view exists before onCreate
        // runs.
        this.loadingView = View.inflate(context, R.layout.loading_bar, null);
        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
    }

    private void bindView(View view) {
    }

    public void setMessage(int resId) {
        // Both setMessage overloads share this lazy lookup, so whichever is called first caches
        // the view.
        if(this.loadingContent == null) {
            this.loadingContent = (TextView)this.loadingView.findViewById(R.id.loading_content);
        }

        this.loadingContent.setText(resId);
    }

    public void setMessage(String message) {
        if(this.loadingContent == null) {
            this.loadingContent = (TextView)this.loadingView.findViewById(R.id.loading_content);
        }

        this.loadingContent.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses the view inflated in the constructor, so any message set earlier is already in it.
        this.setContentView(this.loadingView, params);
        this.bindView(this.loadingView);
    }
}
