/*
 * Supplies list rows that each show the key of a ClassEntry from a caller-supplied list. Each row
 * layout is inflated once and then reused through an ActionListHolder stored as the view's tag.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.service.entry.ClassEntry;

import java.util.List;

public class ActionListAdapter extends BaseAdapter {

    public Context context;

    /**
     * Raw list whose elements must all be ClassEntry, or the cast in getView fails. The adapter
     * keeps the caller's list reference, so outside changes appear after notifyDataSetChanged.
     */
    public List actions;

    public ActionListAdapter(Context context, List actions) {
        super();
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionListHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_action_list_item, null);
            holder = new ActionListHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.adapter_action_name);
            convertView.setTag(holder);
        } else {
            holder = (ActionListHolder) convertView.getTag();
        }

        ClassEntry entry = (ClassEntry) actions.get(position);
        holder.nameText.setText(entry.key);
        return convertView;
    }

}
