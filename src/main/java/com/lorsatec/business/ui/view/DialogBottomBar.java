/*
 * Dialog footer with cancel and submit buttons configured from XML attributes. initAttrs reads the
 * button texts, their visibility and an optional top margin, then inflates
 * layout_dialog_bottom_bar. It hooks both buttons to listener classes that receive this bar; those
 * classes can reach the package-private listener set by setDialogConfirmListener.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsatec.business.R;
import com.lorsatec.business.StyleableIds;

public class DialogBottomBar extends LinearLayout {
    private View topMarginView;
    private Button cancelButton;
    private Button submitButton;
    DialogBottomBarListener listener;

    public DialogBottomBar(Context context) {
        this(context, null);
    }

    public DialogBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                StyleableIds.DialogBottomBar);
        // Attributes are read by index in StyleableIds.DialogBottomBar order: cancel text, submit
        // text, show cancel, show submit, then top margin dimension. A text id of 0 keeps the
        // layout's own text, and both buttons show by default.
        int cancelResId = a.getResourceId(0, 0);
        int submitResId = a.getResourceId(1, 0);
        boolean showCancel = a.getBoolean(2, true);
        boolean showSubmit = a.getBoolean(3, true);
        int marginTopResId = a.getResourceId(4, 0);
        // Recycled only after all values are copied out, and before any of them is used.
        a.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bottom_bar, null);
        addView(view);

        cancelButton = (Button) view.findViewById(R.id.dlg_btn_cancel);
        submitButton = (Button) view.findViewById(R.id.dlg_btn_submit);
        if (cancelResId != 0) {
            cancelButton.setText(cancelResId);
        }
        if (submitResId != 0) {
            submitButton.setText(submitResId);
        }
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(showSubmit ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new DialogBottomBarCancelListener(this));
        submitButton.setOnClickListener(new DialogBottomBarConfirmListener(this));

        topMarginView = findViewById(R.id.dlg_margin_top);
        if (marginTopResId != 0) {
            // getDimension returns pixels as a float and the cast truncates, so 12.75 becomes 12.
            // The spacer view is 1 px high, and its top margin carries the requested distance.
            int padding = (int) getResources().getDimension(marginTopResId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(0, padding, 0, 0);
            topMarginView.setLayoutParams(params);
        }
    }

    public void setDialogConfirmListener(DialogBottomBarListener listener) {
        this.listener = listener;
    }

    public void setLeftText(int resId) {
        cancelButton.setText(resId);
    }

    public void setRightText(int resId) {
        submitButton.setText(resId);
    }
}
