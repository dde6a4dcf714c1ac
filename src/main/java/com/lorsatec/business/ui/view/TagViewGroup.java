/*
 * Flow layout for clickable tag bubbles. addTag inflates a bubble, styles it by status and appends
 * it. onMeasure and onLayout place the children left to right and wrap to a new row when the next
 * child would pass the width. onMeasure computes rowHeight and onLayout reuses it as the row step,
 * so layout depends on an earlier measure pass. Clicks on all bubbles go through one shared
 * listener to the callback.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsatec.business.R;

public class TagViewGroup extends ViewGroup {

	private View.OnClickListener clickListener;
	private LayoutInflater inflater;
	/**
	 * Tallest measured child height plus 8 pixels. It is recomputed on each measure, and onLayout
	 * uses it as the distance between rows.
	 */
	private int rowHeight;
	TagViewCallback callback;

	public TagViewGroup(Context context) {
		super(context);
		init(context);
	}

	public TagViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		clickListener = new TagViewClickListener(this);
	}

	public void removeTagView(View view) {
		removeView(view);
	}

	public void addTag(String tag, String text, int status) {
		View view = inflater.inflate(R.layout.layout_tag_view, null);
		view.setTag(tag);
		view.setOnClickListener(clickListener);
		TextView textView = (TextView) view.findViewById(R.id.tv_tag);
		textView.setText(text);
		// Status 1 gives a blue bubble and status 2 a red one, both with white text. Any other
		// value, including the 0 used by the two-argument overload, gives a gray bubble with dark
		// text.
		if (status == 1) {
			view.setBackgroundResource(R.drawable.selector_bubble_blue);
			textView.setTextColor(getResources().getColor(R.color.white));
		} else if (status == 2) {
			view.setBackgroundResource(R.drawable.selector_bubble_red);
			textView.setTextColor(getResources().getColor(R.color.white));
		} else {
			view.setBackgroundResource(R.drawable.selector_bubble_gray);
			textView.setTextColor(getResources().getColor(R.color.black_dark_dark));
		}
		addView(view);
	}

	public void addTag(String tag, String text) {
		addTag(tag, text, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();

		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				int childw = child.getMeasuredWidth();
				int childh = child.getMeasuredHeight();
				// The test also runs for the first child of a row. A child wider than the space
				// therefore drops a row before being placed.
				if (xpos + childw > width) {
					xpos = getPaddingLeft();
					ypos += rowHeight;
				}
				child.layout(xpos, ypos, xpos + childw, ypos + childh);
				// Leaves a horizontal gap of 12 pixels after each bubble. onMeasure adds the same
				// 12 when it counts rows.
				xpos += childw + 12;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();

		int childHeightMeasureSpec;
		// Under AT_MOST, children may be as tall as the height left after padding. Under EXACTLY
		// or UNSPECIFIED they are measured with no height limit.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		} else {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		rowHeight = 0;

		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				        childHeightMeasureSpec);
				int childw = child.getMeasuredWidth();
				// Example: children 40 and 50 pixels high give a rowHeight of 58. The value only
				// grows during the loop, and onLayout uses the final value for every row.
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + 8);
				if (xpos + childw > width) {
					xpos = getPaddingLeft();
					ypos += rowHeight;
				}
				xpos += childw + 12;
			}
		}

		// UNSPECIFIED takes the content height, which is the last row's ypos plus rowHeight.
		// AT_MOST takes that height only if it is below the limit, and EXACTLY keeps the given
		// size minus padding. Example: two rows, top padding 0 and a rowHeight of 58 give 116,
		// which becomes 121 after the extra 5.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			height = ypos + rowHeight;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			if (ypos + rowHeight < height) {
				height = ypos + rowHeight;
			}
		}

		height += 5;

		setMeasuredDimension(width, height);
	}

	public void setCallback(TagViewCallback callback) {
		this.callback = callback;
	}

}
