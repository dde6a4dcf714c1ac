/*
 * Rebuilds all rows on every setFastInputList and keeps the checked state in two places: the
 * items, and checkedStates, which the row listeners update. A tap changes only the map until
 * syncSelection writes it back, so read the items after calling it.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.lorsatec.api.coupon.FastInputItem;
import com.lorsatec.business.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One checkable row per quick-input item. A tap records the row's state in checkedStates by the
 * item's key; syncSelection copies those states into the items.
 */
public class FastInputViewGroup extends LinearLayout {

	Map<String, Boolean> checkedStates = new HashMap<String, Boolean>();
	private List<FastInputItem> inputList = new ArrayList<FastInputItem>();

	public FastInputViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setFastInputList(List<FastInputItem> list) {
		inputList = list;
		// The map is cleared with the views, so no state from an earlier list survives. Items with
		// equal keys share one entry.
		checkedStates.clear();
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (FastInputItem item : list) {
			View row = inflater.inflate(R.layout.layout_fast_input_item, this, false);
			CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkBox);
			CheckedTextView checkText = (CheckedTextView) row.findViewById(R.id.checkText);
			checkText.setText(item.getKey());
			checkBox.setChecked(item.isChecked());
			checkText.setChecked(item.isChecked());
			checkedStates.put(item.getKey(), item.isChecked());
			row.setOnClickListener(new FastInputClickListener(this, checkBox, checkText, item));
			addView(row);
		}
	}

	public List<FastInputItem> getInputList() {
		return inputList;
	}

	/** Copies the rows' checked states into the items. */
	public void syncSelection() {
		for (FastInputItem item : inputList) {
			Boolean checked = checkedStates.get(item.getKey());
			// A key missing from the map, or a null entry, unchecks the item.
			item.setChecked(checked != null && checked);
		}
	}

	/** Unchecks every row and item. */
	public void clearInput() {
		for (FastInputItem item : inputList) {
			item.setChecked(false);
		}
		// Rebuilding from the unchecked items resets both the views and the map, since
		// setFastInputList reads each item's flag.
		setFastInputList(inputList);
	}
}
