/*
 * Plain holder for the views of one comment row: user name, content, time, rating, delete, reply
 * and like-count texts, the shop-reply block, the image layout and four icons. It takes no
 * constructor arguments.
 */
package com.lorsatec.business.ui.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class ItemHolder {

    public LinearLayout imageLayout;

    public TextView shopReplyTimeText;

    public TextView shopReplyDetailText;

    public LinearLayout shopReplyLayout;
    
    public ImageView iconFirst;
    
    public ImageView iconSecond;
    
    public ImageView iconThird;
    
    public ImageView iconFourth;

    TextView userNameText;

    TextView contentText;

    TextView timeText;

    RatingBar ratingBar;

    TextView deleteText;

    TextView replyText;

    TextView likeCountText;
}
