/*
 * Shows voucher tags as checkable rows whose checked state comes from the hosting ListView, not
 * from the tags. All rows report disabled. getView copies the list's checked flag for each
 * position onto the row layout.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorsatec.business.R;
import com.lorsatec.b.a.voucher.model.VoucherTag;

import java.util.List;

public class TagListAdapter extends ArrayAdapter<VoucherTag> {

	private LayoutInflater inflater;

    public TagListAdapter(Context context, List<VoucherTag> objects) {
        // Resource 0 is passed because getView inflates its own layout, so the superclass's row
        // inflation is not used.
        super(context, 0, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TagViewHolder holder;
        VoucherTag entity = getItem(position);

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_tag_advanced, null);
            holder = new TagViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (TagViewHolder) convertView.getTag();
        }

        holder.nameView.setText(entity.tagName);
        
        // parent must be a ListView or this cast fails. The checked flag is read from it on each
        // bind, so recycled rows show the state of their current position.
        ListView lv = (ListView) parent;
        holder.layout.setChecked(lv.isItemChecked(position));

        return convertView;
    }

}
