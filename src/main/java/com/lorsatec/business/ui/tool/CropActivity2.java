/*
 * Crop screen built on RectangleView, with a maximum width and aspect ratio chosen by the caller.
 * onCreate reads the paths and sizing extras, binds the views and starts Crop2Loader. The top
 * bar's action text starts Crop2Saver through SaveClickListener. Each thread reports a message
 * code that handleMessage matches, which clears the busy flag and hides the progress bar; a save
 * also returns RESULT_OK and finishes.
 */
package com.lorsatec.business.ui.tool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.RectangleView;
import com.lorsatec.business.ui.view.TopBarContainer;

public class CropActivity2 extends BaseActivity implements View.OnClickListener {
	String inFilePath;
	String outFilePath;
	private int maxWidth;
	private int aspectRatioX;
	private int aspectRatioY;
	RectangleView cropImageView;
	private ProgressBar progressBar;
	private boolean loading;
	private boolean saving;

	private void loadImage() {
		if (!loading) {
			loading = true;
			showProgress();
			new Thread(new Crop2Loader(this)).start();	
		}
	}
	
	/**
	 * Package-private rather than private because SaveClickListener calls it. The saving flag
	 * ignores repeat taps until the saved code arrives.
	 */
	final void saveImage() {
		if (!saving) {
			saving = true;
			showProgress();
			new Thread(new Crop2Saver(this)).start();		
		}
	}

	private void showProgress() {
		// findViewById gives null when the layout has no R.id.progress, and this check keeps
		// showProgress and hideProgress from throwing in that case.
		if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
	}
	
	private void hideProgress() {
		if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 352321537: // image loaded
				hideProgress();
				loading = false;
				break;
			case 352321538: // image saved
				hideProgress();
				saving = false;
				setResult(RESULT_OK, getIntent());
				finish();
				break;
		}
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.crop;
	}

	@Override
	protected void initViews() {
		super.initViews();
		TopBarContainer topBar = (TopBarContainer) findViewById(R.id.top_bar);
		TextView tv = (TextView) topBar.getRightView().findViewById(R.id.tv_action);
		tv.setText(R.string.common_complete);
		tv.setVisibility(View.VISIBLE);
		tv.setOnClickListener(new SaveClickListener(this));
		cropImageView = (RectangleView) findViewById(R.id.CropImageView);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		cropImageView.setMaxWidth(maxWidth);
		cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
	}

	@Override
	public void onClick(View v) {
		// Only forwards to BaseActivity; the save tap goes through SaveClickListener instead.
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop2);
		Intent intent = getIntent();
		inFilePath = intent.getStringExtra("in_file_path");
		outFilePath = intent.getStringExtra("out_file_path");
		// The defaults are a width of 720 and a 1:1 ratio. These values must be read before
		// initViews, which passes them to the RectangleView.
		maxWidth = intent.getIntExtra("maxWidth", 720);
		aspectRatioX = intent.getIntExtra("aspectRatioX", 1);
		aspectRatioY = intent.getIntExtra("aspectRatioY", 1);
		initViews();
		loadImage();
	}

}
