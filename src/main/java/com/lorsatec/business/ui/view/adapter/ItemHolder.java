package com.lorsatec.business.ui.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Row view cache with no constructor; every field starts null until the adapter that uses it looks
 * the views up.
 */
class ItemHolder {

    public LinearLayout container;

    public TextView titleText;

    public TextView subtitleText;

    public LinearLayout ratingContainer;
    
    public ImageView iconFirst;
    
    public ImageView iconSecond;
    
    public ImageView iconThird;
    
    public ImageView iconFourth;

    TextView priceText;

    TextView countText;

    TextView timeText;

    RatingBar ratingBar;

    TextView noteText;

    TextView statusText;

    TextView amountText;
}
