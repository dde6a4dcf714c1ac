/*
 * Caches the date text and nested item list of one group row, and keeps a reference to the owning
 * adapter.
 */
package com.lorsatec.business.ui.view.adapter;

import android.widget.TextView;

import com.lorsatec.business.ui.view.LinearListView;

class PointDetailHolder {

    final PointDetailAdapter parent;
    
    TextView dateText;
    
    LinearListView innerList;
    
    PointDetailHolder(PointDetailAdapter parent){
        super();
        this.parent = parent;
    }
}
