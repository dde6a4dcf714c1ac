/*
 * Shows Wi-Fi entries as rows holding each entry's SSID, with the text view cached in a
 * WifiViewHolder stored as the row's tag. setItems swaps the list and redraws. A null list makes
 * getCount return 0 and getItem return null.
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.store.model.Wifi;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {
	@SuppressWarnings("rawtypes")
	private List items;

	@SuppressWarnings("rawtypes")
	public WifiListAdapter(List items) {
		this.items = items;
	}

	@SuppressWarnings("rawtypes")
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WifiViewHolder holder = null;
		if (convertView == null) {
			// No context is stored, so the row is inflated with the parent view's context.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.adapter_nearby_wifi, null);
			holder = new WifiViewHolder(this);
			holder.ssidView = (TextView) convertView
					.findViewById(R.id.nearby_wifi_ssid);
			convertView.setTag(holder);
		} else {
			holder = (WifiViewHolder) convertView.getTag();
		}
		Wifi itemResult = (Wifi) items.get(position);
		holder.ssidView.setText(itemResult.ssid);
		return convertView;
	}
}
