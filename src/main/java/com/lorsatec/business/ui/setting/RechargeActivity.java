/*
 * Shows the recharge layout under the recharge title; initViews adds nothing beyond the base
 * class, so the screen has no behavior of its own here.
 */
package com.lorsatec.business.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.base.BaseActivity;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		initViews();
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.recharge;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
	}
}
