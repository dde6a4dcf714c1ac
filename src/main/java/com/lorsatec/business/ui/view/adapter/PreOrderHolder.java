/*
 * Caches one pre-order row's texts, its nested coupon list, the online-amount view and the
 * extra-info block so recycled rows skip lookups.
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorsatec.business.ui.view.LinearListView;

class PreOrderHolder {
    
    TextView payNoText;
    
    TextView payTimeText;
    
    TextView payContentText;
    
    LinearListView couponList;   
    
    TextView vouchersSumText;
    
    View onlineAmountView;
    
    TextView onlineAmountText;
    
    View extraInfoView;
    
    TextView telNumberText;
    
    TextView addressText;
}
