package com.lorsatec.business.ui.pay;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsatec.business.R;
import com.lorsatec.business.store.order.StoreOrderApi;
import com.lorsatec.business.ui.base.BaseFragment;
import com.lorsatec.business.ui.view.AutoListView;
import com.lorsatec.business.ui.view.Dismissible;
import com.lorsatec.business.ui.view.Refreshable;
import com.lorsatec.business.ui.view.adapter.PreOrderAdapter;
import com.lorsatec.business.image.PagingState;
import com.lorsatec.business.image.Reserved;
import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.framework.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists pre-orders a page at a time. Load-more calls onLoad(), and pull-to-refresh calls
 * onRefresh(), which starts again from the first page.
 */
public class PreOrderFragment extends BaseFragment implements Refreshable, Dismissible {
	
	private StoreOrderApi payPresenter;
	
	private AutoListView listView;
	private PreOrderAdapter adapter;
	
	private PagingState listCache;
	
	private String orderId = "";
	
	private Reserved pagingState = new Reserved();
	
	/**
	 * The adapter starts with no data. handleMessage fills it once the first query replies.
	 */
	private void initListView(View rootLayout) {
		listView = (AutoListView) rootLayout.findViewById(R.id.listview);
		
		adapter = new PreOrderAdapter(getHostActivity(), null);
		listView.setAdapter(adapter);
		
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}
	
	/**
	 * Queries the orders newer than the createTime of the first cached order, or "" when the cache
	 * is empty. orderId always follows that same item.
	 */
	public void queryNewOrders() {
		StoreOrderItemResult order = (StoreOrderItemResult) listCache.getFirstItem();
		if (order != null) {
			orderId = order.orderId;
			payPresenter.queryNewOrders(order.createTime);
		} else {
			orderId = "";
			payPresenter.queryNewOrders("");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootLayout = inflater.inflate(R.layout.fragment_pre_order, container, false);
		initListView(rootLayout);
		// null means no cursor, so the query starts at the beginning, the same as onRefresh().
		payPresenter.queryOrders(null);
		listCache = new PagingState();
		payPresenter.setPayNotice(false);
		return rootLayout;
	}
	
	@Override
	protected void initPresenter() {
		super.initPresenter();
		payPresenter = ObjectRegistry.get(StoreOrderApi.class);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		List<StoreOrderItemResult> result;
		switch (msg.what) {
			// A first page replaces both the adapter content and the cache, so hasMore reflects
			// only what has loaded since this reset.
			case 1073741825:
				result = (List<StoreOrderItemResult>) msg.obj;
				adapter.setOrders(result);
				listView.onRefreshComplete();
				listView.onLoadComplete();
				listCache.reset();
				listCache.appendPage(result);
				listView.setHasMore(listCache.hasMore());
				break;
			// The shown list and the cache are left as they were, and hasMore is recomputed from
			// the unchanged cache.
			case 1073741826:
				handleFailure(msg, R.string.pay_list_error);
				Logger.error(tag, "query lastest fail, " + msg.obj);
				listView.onRefreshComplete();
				listView.onLoadComplete();
				listView.setHasMore(listCache.hasMore());
				break;
			// Appends the page to the adapter and the cache in the same order. onLoad() depends
			// on the cache's last item as its cursor.
			case 1073741827:
				result = (List<StoreOrderItemResult>) msg.obj;
				adapter.appendOrders(result);
				listView.onRefreshComplete();
				listView.onLoadComplete();
				listCache.appendPage(result);
				listView.setHasMore(listCache.hasMore());
				break;
			// hasMore is left untouched after a failed load-more.
			case 1073741828:
				handleFailure(msg, R.string.pay_list_error);
				Logger.error(tag, "query more fail, " + msg.obj);
				listView.onRefreshComplete();
				listView.onLoadComplete();
				break;
			case 1342177285:
				queryNewOrders();
				break;
			// Orders newer than the first cached one go on top (once, should two pushes ask for the
			// same ones), and the cache follows the list, so the next push asks only for what came
			// after them.
			case 1073741829:
				result = new ArrayList<StoreOrderItemResult>((List<StoreOrderItemResult>) msg.obj);
				for (StoreOrderItemResult order : result) {
					adapter.removeOrder(order.orderId);
				}
				for (int i = 0; i < adapter.getCount(); i++) {
					result.add((StoreOrderItemResult) adapter.getItem(i));
				}
				adapter.setOrders(result);
				listCache.reset();
				listCache.appendPage(result);
				break;
				
			case 1342177286:
				onOrderRevoked((String) msg.obj);
				break;
			case 1342177287:
				onOrderDone((String) msg.obj);
				break;
		}
	}
	
	/**
	 * Uses the orderId of the last cached order as the cursor. When the cache is empty, nothing is
	 * requested.
	 */
	@Override
	public void onLoad() {
		StoreOrderItemResult lastItem = (StoreOrderItemResult) listCache.getLastItem();
		if (lastItem != null) {
			payPresenter.queryOrders(lastItem.orderId);
		}
	}
	
	/**
	 * Removes the order from the adapter only. listCache still holds it, so it still counts toward
	 * hasMore and the cursor.
	 */
	public void onOrderRevoked(String orderId) {
		adapter.removeOrder(orderId);
	}
	
	@Override
	public void onRefresh() {
		payPresenter.queryOrders(null);
	}
	
	/**
	 * Same as onOrderRevoked: the order leaves the adapter but stays in listCache.
	 */
	public void onOrderDone(String orderId) {
		adapter.removeOrder(orderId);
	}
}
