/*
 * Minimal screen that shows activity_sample with the base back bar titled from R.string.dialy. Its
 * overrides only call the base class, and its four onTest handlers are empty.
 */
package com.lorsatec.business.ui;

import android.os.Bundle;
import android.view.View;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.base.BaseActivity;

public class SampleActivity extends BaseActivity {

	@Override
	protected int getTitleResId() {
		return R.string.dialy;
	}
	
	@Override
	protected void initServices() {
		super.initServices();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample);
		initViews();
	}

	public void onTest1(View v) {
	}
	public void onTest2(View v) {
	}
	public void onTest3(View v) {
	}
	public void onTest4(View v) {
	}

}
