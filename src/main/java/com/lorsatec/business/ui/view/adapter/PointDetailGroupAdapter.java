/*
 * Adapter for the item rows inside one PointDetailAdapter group. It turns each StoreDetail into an
 * icon chosen by channel, a description and a signed, colored amount. A null item list counts as
 * empty, and setItems swaps the list and refreshes the view. The parent reference is only passed
 * on to each row holder.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatec.store.model.StoreDetail;
import com.lorsatec.business.R;

import java.util.List;

class PointDetailGroupAdapter extends BaseAdapter{

    final PointDetailAdapter parent;

    private Context context;
    
    private List items;
    
    public PointDetailGroupAdapter(PointDetailAdapter parent, Context context, List items){
        super();
        this.parent = parent;
        this.context = context;
        this.items = items;
    }
    
    public void setItems(List items){
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int item) {
        // A null list gives null rather than throwing, which matches the zero count from getCount.
        return items != null ? items.get(item) : null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int index, View view, ViewGroup container) {
        PointDetailItemHolder holder = null;
        if (null == view){
            holder = new PointDetailItemHolder(this.parent);
            // Inflated against the container without attaching to it, so the row keeps the layout
            // params from its XML.
            view = LayoutInflater.from(this.context).inflate(R.layout.adapter_detail_point_group_item, container,false);
            holder.iconType = (ImageView)view.findViewById(R.id.icon_type);
            holder.titleText = (TextView)view.findViewById(R.id.tv_title);
            holder.detailText = (TextView)view.findViewById(R.id.tv_detail);
            holder.dividerView = view.findViewById(R.id.divider_line);
            view.setTag(holder);
        } else {
            holder = (PointDetailItemHolder)view.getTag();
        }
        
        StoreDetail item = (StoreDetail)this.getItem(index);
        
        holder.titleText.setText(item.description);
        
        // Channel codes are compared as strings and only 9, 6, 8 and 7 get icons. Any other code
        // clears the image, so a recycled row does not keep the previous item's icon.
        if ("9".equalsIgnoreCase(item.channel)) {
            holder.iconType.setImageResource(R.drawable.detail_icon_charge);
        }  else if ("6".equalsIgnoreCase(item.channel)) {
            holder.iconType.setImageResource(R.drawable.detail_icon_flash);
        } else if ("8".equalsIgnoreCase(item.channel)) {
            holder.iconType.setImageResource(R.drawable.detail_icon_rebate);
        }  else if ("7".equalsIgnoreCase(item.channel)){
            holder.iconType.setImageResource(R.drawable.detail_icon_superprice);
        } else {
            holder.iconType.setImageDrawable(null);
        }
        
        // Type "1" is shown green with a plus sign, e.g. amount 20 shows +20. Any other type shows
        // the amount in red with a minus sign.
        if(item.type.equalsIgnoreCase("1")) {
            holder.detailText.setText("+" + item.amount);
            holder.detailText.setTextColor(this.context.getResources().getColor(R.color.green_dark));
        } else {
            holder.detailText.setText("-" + item.amount);
            holder.detailText.setTextColor(this.context.getResources().getColor(R.color.red));
        }
        
        // The last row hides its divider with INVISIBLE, which keeps its space. With four items
        // only index 3 hides it, and reused rows are reset to VISIBLE.
        if (index == this.getCount() - 1){
        	holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
        	holder.dividerView.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
