/*
 * Builds its content from three styled resource ids: a layout, then a ViewPager id and a
 * PageTipView id inside that layout. It listens to page changes to move the tip's selected page.
 * setAdapter gives the adapter to the pager and refreshes the tip's total and current page. If
 * either inner id is absent, that part is skipped.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lorsatec.business.StyleableIds;

/**
 * Hosts a ViewPager and a PageTipView taken from a layout given in the
 * attributes, keeping the tip in step with the selected page.
 */
public class TipViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private PageTipView tipView;
	private PagerAdapter adapter;

	public TipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	/**
	 * adapter must be set whenever a tip view exists, because its getCount() supplies the page total.
	 */
	private void updateTip() {
		if (tipView != null) {
			tipView.setTotalPage(adapter.getCount());
			// This also needs viewPager, found from the second id, whenever a tip view was found.
			tipView.setSelectPage(viewPager.getCurrentItem());
		}
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.TipViewPager);
		// Attributes are read by position, so StyleableIds.TipViewPager must list layout, pager
		// and tip in that order. A value of -1 marks an absent id.
		int index = 0;
		int layout = ta.getResourceId(index++, -1);
		int view_pager = ta.getResourceId(index++, -1);
		int tip_view = ta.getResourceId(index++, -1);

		if (layout != -1) {
			View view = View.inflate(context, layout, null);
			if (view_pager != -1) {
				viewPager = (ViewPager) view.findViewById(view_pager);
				// Registers this view so that onPageSelected keeps the tip on the current page.
				viewPager.setOnPageChangeListener(this);
			}
			if (tip_view != -1) {
				tipView = (PageTipView) view.findViewById(tip_view);
			}
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		// Returns the TypedArray to the system pool, so it must not be read afterward.
		ta.recycle();
	}

	@Override
	public void onPageSelected(int position) {
		if (null != tipView) {
			tipView.setSelectPage(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
		if (viewPager != null) {
			viewPager.setAdapter(this.adapter);
		}
		// Runs after the pager has the adapter, so getCurrentItem already reflects it.
		updateTip();
	}

}
