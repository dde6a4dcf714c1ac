/*
 * RelativeLayout that acts as a Checkable row and passes its checked state to the Checkable views
 * inside it. After inflation it walks its children recursively and stores each Checkable it finds.
 * setChecked and toggle then update those stored views and call the optional listener.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableRelativeLayout extends RelativeLayout implements
        Checkable {

    private List checkables;
    private boolean checked;
    private CheckableLayoutListener checkedChangeListener;

    /**
     * The style argument is not used; this calls the one-argument RelativeLayout constructor.
     */
    public CheckableRelativeLayout(Context context, int style) {
        super(context);
        initState(null);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState(attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initState(attrs);
    }

    private void initState(AttributeSet attrs) {
        checked = false;
        checkables = new ArrayList(5);
    }


    /**
     * Searches depth-first. A view that is both Checkable and a ViewGroup is stored, and its
     * children are searched as well.
     */
    private void collectCheckables(View view) {
        if (view instanceof Checkable) {
            checkables.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                collectCheckables(viewGroup.getChildAt(i));
            }
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            collectCheckables(getChildAt(i));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        for (Object object : checkables) {
            Checkable component = (Checkable) object;
            component.setChecked(checked);
        }
        // The listener is called on every call, even when the value does not change.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(CheckableLayoutListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    public void toggle() {
        // Each child flips its own state instead of taking this.checked. A child whose state
        // differs from the layout's therefore stays different, until setChecked brings them back
        // in line.
        this.checked = !this.checked;

        for (Object object : checkables) {
            Checkable component = (Checkable) object;
            component.toggle();
        }
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
    }
}
