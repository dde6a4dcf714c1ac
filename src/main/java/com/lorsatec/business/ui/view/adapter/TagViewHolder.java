/*
 * Looks up a tag row's name text and checkable layout once from the inflated view. TagListAdapter
 * then sets the name and the checked state on each bind.
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.CheckableRelativeLayout;

class TagViewHolder{
    public TextView nameView;
    public CheckableRelativeLayout layout;

    public TagViewHolder(View convertView) {
        nameView = (TextView) convertView.findViewById(R.id.itemName);
        layout = (CheckableRelativeLayout) convertView.findViewById(R.id.layout);
    }
}
