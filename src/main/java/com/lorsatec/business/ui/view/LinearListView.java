package com.lorsatec.business.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lorsatec.business.StyleableIds;

/**
 * A vertical list that is not scrolled on its own: one child per row of its adapter, made again on
 * every notifyDataSetChanged. Rows after the first are spaced by the dividerThickness attribute.
 */
public class LinearListView extends LinearLayout {

	private ListAdapter adapter;
	private final int dividerThickness;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			setupChildren();
		}

		@Override
		public void onInvalidated() {
			setupChildren();
		}
	};

	public LinearListView(Context context) {
		this(context, null);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.LinearListView);
		dividerThickness = a.getDimensionPixelSize(StyleableIds.LinearListView_dividerThickness, 0);
		a.recycle();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		setupChildren();
	}

	private void setupChildren() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = i > 0 ? dividerThickness : 0;
			addView(child, params);
		}
	}
}
