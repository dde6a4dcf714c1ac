/*
 * Pager adapter that shows one image page per store banner. It keeps page views in a SparseArray
 * keyed by position. instantiateItem adds and caches a page only when none is cached, then loads
 * the banner URL into it. destroyItem drops the page from both the cache and the container.
 */
package com.lorsatec.business.ui.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsatec.business.R;
import com.lorsatec.store.model.StoreImage;
import com.lorsatec.imageloader.ImageLoaderManager;
import com.lorsatec.common.util.DateValidator;

import java.util.ArrayList;
import java.util.List;

public class ShopHeadPagerAdapter extends PagerAdapter {

	private List banners = new ArrayList();
	/**
	 * Entries are put when a page is added to the container and removed in destroyItem.
	 */
	private SparseArray views;

	public ShopHeadPagerAdapter(List banners) {
		this.banners = banners;
		views = new SparseArray();
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position);
		// Skipping addView for a cached page avoids adding a view that already has this container
		// as its parent, which Android rejects.
		if (view == null) {
			view = View.inflate(container.getContext(), R.layout.shop_head_pager_item, null);
			container.addView(view);
			views.put(position, view);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.shop_head_pager_item_image);
		StoreImage dto = (StoreImage) banners.get(position);
		if (!DateValidator.isEmpty(dto.url)) {
			ImageLoaderManager.getInstance().display(this, dto.url, imageView);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		views.remove(position);
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// instantiateItem returns the page view itself, so identity is the match.
		return v == obj;
	}
}
