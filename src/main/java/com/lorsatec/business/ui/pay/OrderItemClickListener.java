/*
 * Turns a tap on a popup menu row into starting the Activity class held in the matching
 * ClassEntry, after first closing the popup through OrderActivity.dismissMoreActionPopup.
 */
package com.lorsatec.business.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsatec.business.service.entry.ClassEntry;

import java.util.List;

/**
 * 更多功能菜单的点击响应
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    /*所属Activity*/
    final OrderActivity activity;
    /*菜单项列表*/
    private final List entries;

    /**
     * @param activity Activity
     * @param entries  菜单项列表
     */
    OrderItemClickListener(OrderActivity activity, List entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public void onItemClick(AdapterView parent, View convertView, int position, long id) {
        activity.dismissMoreActionPopup();
        // entries is a raw List, so each element is cast; the position indexes it directly,
        // matching the adapter that was built from the same list.
        ClassEntry classEntry = (ClassEntry) entries.get(position);
        Class clazz = classEntry.clazz;
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }
}
