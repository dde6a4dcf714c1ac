/*
 * Caches the name TextView of one action row so recycled rows skip findViewById.
 */
package com.lorsatec.business.ui.view.adapter;

import android.widget.TextView;

class ActionListHolder {

    final ActionListAdapter adapter;

    TextView nameText;

    ActionListHolder(ActionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
