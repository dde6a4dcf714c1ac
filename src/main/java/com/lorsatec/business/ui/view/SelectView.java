/*
 * Inflates layout_action_select into itself and switches between a select-all control and a
 * select-none control, with only one visible at a time. Each control gets a click listener built
 * with this view, and setListener stores the TwoActionCallback.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsatec.business.R;

public class SelectView extends LinearLayout {

    private View selectAllView;
    private View selectNoneView;
    /**
     * Package-private and null until setListener is called.
     */
    TwoActionCallback listener;

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public SelectView(Context context) {
        this(context, null);
    }

    public void showSelectAll() {
        selectAllView.setVisibility(View.VISIBLE);
        selectNoneView.setVisibility(View.GONE);
    }

    /**
     * findViewById searches this view's children, so the lookups must come after addView.
     */
    protected void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so its sizing comes from the params passed to addView: full
        // width and wrapped height.
        View view = inflater.inflate(R.layout.layout_action_select, null);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(view, l);

        selectAllView = findViewById(R.id.tv_select_all);
        selectNoneView = findViewById(R.id.tv_select_null);
        selectAllView
                .setOnClickListener(new SelectAllClickListener(this));
        selectNoneView
                .setOnClickListener(new SelectNoneClickListener(this));
    }

    /**
     * Mirror of showSelectAll; calling one after the other swaps which control is visible.
     */
    public void showSelectNone() {
        selectAllView.setVisibility(View.GONE);
        selectNoneView.setVisibility(View.VISIBLE);
    }

    public void setListener(TwoActionCallback listener) {
        this.listener = listener;
    }

}
