/*
 * Builds a two-level list: each row shows a StoreGroup's name as a date line above a
 * LinearListView of that group's items. Each inflated row gets its own PointDetailGroupAdapter
 * once. Every later bind only hands that adapter the new group's items.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.store.model.StoreGroup;
import com.lorsatec.business.ui.view.LinearListView;

import java.util.List;

public class PointDetailAdapter extends BaseAdapter{

    private Context context;
    
    private List items;
    
    public PointDetailAdapter(Context context, List items){
        super();
        this.context = context;
        this.items = items;
    }
    
    public void setItems(List items){
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int item) {
        return items.get(item);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }
    
    @Override
    public View getView(int index, View view, ViewGroup group) {
        PointDetailHolder holder = null;
        if (null == view){
            holder = new PointDetailHolder(this);
            view = LayoutInflater.from(this.context).inflate(R.layout.adapter_detail_point, null);
            holder.dateText = (TextView)view.findViewById(R.id.date);
            holder.innerList = (LinearListView)view.findViewById(R.id.list);
            // Created with null items, which the inner adapter counts as empty until setItems is
            // called below.
            PointDetailGroupAdapter adapter = new PointDetailGroupAdapter(this, this.context, null);
            holder.innerList.setAdapter(adapter);
            view.setTag(holder);
        } else {
            holder = (PointDetailHolder)view.getTag();
        }
        
        // Every element of items must be a StoreGroup for this cast.
        StoreGroup storeGroup = (StoreGroup)this.items.get(index);
        holder.dateText.setText(storeGroup.getName());
        
        // Getting the adapter back from the list reuses the one made at inflation instead of
        // building a new adapter on every bind.
        PointDetailGroupAdapter innerAdapter = (PointDetailGroupAdapter)holder.innerList.getAdapter();
        innerAdapter.setItems(storeGroup.getItems());
        return view;
    }
}
