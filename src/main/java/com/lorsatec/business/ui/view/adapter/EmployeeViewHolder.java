/*
 * Holds the real-name and role TextViews of one employee row for reuse when the row is recycled.
 */
package com.lorsatec.business.ui.view.adapter;

import android.widget.TextView;

class EmployeeViewHolder {

    final EmployeeAdapter adapter;

    TextView realNameText;

    TextView roleText;

    EmployeeViewHolder(EmployeeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
