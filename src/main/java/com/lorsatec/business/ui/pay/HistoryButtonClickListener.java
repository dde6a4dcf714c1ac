/*
 * Opens PayHistoryActivity from a PayActivity when the history button is tapped; the stored
 * activity serves both as the Intent's context and as the starter.
 */
package com.lorsatec.business.ui.pay;

import android.content.Intent;
import android.view.View;

/**
 * 点击查看以前历史记录
 */
class HistoryButtonClickListener implements View.OnClickListener {
    /*点击的Activity*/
    final PayActivity activity;

    /**
     * 点击记录需要的Activity
     *
     * @param activity Activity
     */
    HistoryButtonClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PayHistoryActivity.class);
        activity.startActivity(intent);
    }
}
