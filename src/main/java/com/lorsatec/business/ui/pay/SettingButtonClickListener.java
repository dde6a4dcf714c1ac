/*
 * Opens SettingActivity from PayActivity when the settings button in the top bar is tapped; the
 * stored activity serves both as the Intent's context and as the starter.
 */
package com.lorsatec.business.ui.pay;

import android.content.Intent;
import android.view.View;

import com.lorsatec.business.ui.setting.SettingActivity;

/**
 * 点击后弹出设置的Activity
 */
class SettingButtonClickListener implements View.OnClickListener {
    /*点击的Activity*/
    final PayActivity activity;

    /**
     * 点击设置需要的Activity
     *
     * @param activity Activity
     */
    SettingButtonClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
