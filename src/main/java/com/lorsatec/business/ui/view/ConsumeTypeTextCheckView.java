/*
 * Row with a CheckedTextView and a CheckBox that mirror one checked flag. initView inflates the
 * layout given by getTextCheckViewLayout, which a subclass can override; a replacement layout is
 * searched by the same two ids. ConsumeTypeClickListener is attached to the inflated row and
 * receives this view.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.lorsatec.business.R;

public class ConsumeTypeTextCheckView extends LinearLayout {
    private CheckedTextView checkText;
    private CheckBox checkBox;
    /**
     * Package-private so that ConsumeTypeClickListener, in the same package, can reach the
     * listener and the flag.
     */
    ConsumeTypeCheckChangeListener checkChangeListener;
    boolean checked;

    public ConsumeTypeTextCheckView(Context context) {
        this(context, null);
    }

    public ConsumeTypeTextCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        // initView runs from the constructor, so an override of getTextCheckViewLayout runs before
        // the subclass's own fields are initialized.
        View view = LayoutInflater.from(context).inflate(getTextCheckViewLayout(), null);
        addView(view);

        checkText = (CheckedTextView) findViewById(R.id.checkText);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        view.setOnClickListener(new ConsumeTypeClickListener(this));
    }

    public boolean isChecked() {
        return checked;
    }

    protected int getTextCheckViewLayout() {
        return R.layout.layout_consume_type_text_check;
    }

    public void setCheckText(int resid) {
        checkText.setText(resid);
    }

    public void setCheckTextColor(ColorStateList colorStateList) {
        checkText.setTextColor(colorStateList);
    }

    public void setChecked(boolean checked) {
        // Sets the flag and both widgets together, but does not call checkChangeListener.
        this.checked = checked;
        checkText.setChecked(checked);
        checkBox.setChecked(checked);
    }

    public void setOnCheckChangeListener(ConsumeTypeCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }
}
