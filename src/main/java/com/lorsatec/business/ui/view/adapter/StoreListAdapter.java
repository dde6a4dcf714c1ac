/*
 * Shows each store in the list as one row holding only its name. The name view is cached in a
 * StoreViewHolder set as the row's tag.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.store.model.StoreInfoResult;

import java.util.List;

public class StoreListAdapter extends BaseAdapter {
	/**
	 * getCount, getItem and getView all use this list directly, so it must be non-null before the
	 * list view asks for rows.
	 */
	public List items;
	public Context context;

	public StoreListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder = null;
		// A row is inflated and its name view found only when no recycled row is given. Otherwise
		// the holder comes back through the tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.adapter_store_list_item, null);
			holder = new StoreViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.adapter_store_name);
			convertView.setTag(holder);
		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}

		StoreInfoResult entity = (StoreInfoResult) items.get(position);

		holder.nameView.setText(entity.name);
		return convertView;
	}
}
