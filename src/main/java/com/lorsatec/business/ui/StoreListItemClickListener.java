/*
 * Turns a tap on a row of the store list popup into a store switch. It reads the tapped position
 * from HomeActivity.storeList, the same list the adapter was built from, and passes that entry to
 * switchStore.
 */
package com.lorsatec.business.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lorsatec.store.model.StoreInfoResult;

class StoreListItemClickListener implements AdapterView.OnItemClickListener {
	
	final HomeActivity activity;

	StoreListItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The position indexes storeList directly because the adapter shows that list in order.
		StoreInfoResult storeInfo = (StoreInfoResult) activity.storeList.get(position);
		activity.switchStore(storeInfo);
	}
	
}
