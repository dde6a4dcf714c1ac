/*
 * Inflates the top_bar layout and fills its left, middle and right slots from three layout ids
 * given as attributes. A slot whose id is absent, read as 0, is hidden with GONE. Otherwise its
 * layout is inflated and inserted at the front of that slot. The getters return the slot
 * containers, not the inflated content.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsatec.business.R;
import com.lorsatec.business.StyleableIds;

/**
 * 頂部欄内嵌容器容器，由layout中的top_bar布局和三個位置的内容佈局組成。
 */
public class TopBarContainer extends LinearLayout {

	private LinearLayout leftBar;
	private LinearLayout middleBar;
	private LinearLayout rightBar;

	public TopBarContainer(Context context) {
		this(context, null);
	}

	public TopBarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.TopBarContainer);

		// Attributes are read by position, so StyleableIds.TopBarContainer must list left, middle
		// and right in that order.
		int index = 0;
		final int leftId = a.getResourceId(index++, 0);
		final int middleId = a.getResourceId(index++, 0);
		final int rightId = a.getResourceId(index++, 0);

		a.recycle();

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with this view as parent for layout parameters but not attached. This lets the
		// slots be filled before the bar is added at the end.
		View view = inflater.inflate(R.layout.top_bar, this, false);
		leftBar = (LinearLayout) view.findViewById(R.id.top_bar_left);
		middleBar = (LinearLayout) view.findViewById(R.id.top_bar_middle);
		rightBar = (LinearLayout) view.findViewById(R.id.top_bar_right);

		if (leftId == 0) {
			leftBar.setVisibility(View.GONE);
		} else {
			View left = inflater.inflate(leftId, null, true);
			// Index 0 puts the supplied content ahead of any children the top_bar layout already
			// has in the slot.
			leftBar.addView(left, 0, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		if (middleId == 0) {
			middleBar.setVisibility(View.GONE);
		} else {
			View middle = inflater.inflate(middleId, null, true);
			middleBar.addView(middle, 0, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		if (rightId == 0) {
			rightBar.setVisibility(View.GONE);
		} else {
			View right = inflater.inflate(rightId, null, true);
			rightBar.addView(right, 0, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		this.addView(view);
	}

	public View getLeftView() {
		return leftBar;
	}

	public View getMiddleView() {
		return middleBar;
	}

	public View getRightView() {
		return rightBar;
	}

}
