/*
 * Inflates layout_tag_loading into itself and shows either a loading view or a load-failed view.
 * Only the failed view gets a click listener, which is built with this view. setOnTagLoadListener
 * stores the callback.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsatec.business.R;

public class TagLoadingView extends LinearLayout {

    private View loadingView;
    private View loadFailView;
    /**
     * Package-private and null until setOnTagLoadListener is called.
     */
    TagLoadingCallback listener;

    public TagLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public TagLoadingView(Context context) {
        this(context, null);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadFailView.setVisibility(View.GONE);
    }

    protected void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_tag_loading, null);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(view, l);

        // These lookups work only after addView, because findViewById searches this view's
        // children.
        loadingView = findViewById(R.id.loading);
        loadFailView = findViewById(R.id.loadfail);
        this.loadFailView.setOnClickListener(new TagLoadingClickListener(this));
    }

    /**
     * Hides the loading view so that only the clickable failure view is visible.
     */
    public void showLoadFail() {
        loadingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.VISIBLE);
    }

    public void setOnTagLoadListener(TagLoadingCallback listener) {
        this.listener = listener;
    }

}
