/*
 * Handles a tap in the pay-history list: it finds the matching order and hands it to
 * PayHistoryDetailActivity through TransientStore under the key "orderItem".
 */
package com.lorsatec.business.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.business.image.TransientStore;

/**
 * 点击查看订单详细
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final PayHistoryActivity activity;

    HistoryItemClickListener(PayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        StoreOrderItemResult order =
                activity.historyAdapter.getRecord(position - activity.listView.getHeaderViewsCount());
        if (order != null) {
            Intent intent = new Intent(activity,PayHistoryDetailActivity.class);
            // The order is stored before startActivity so that the detail screen can take it in
            // its onCreate.
            TransientStore.put("orderItem", order);
            activity.startActivity(intent);
        }
    }
}
