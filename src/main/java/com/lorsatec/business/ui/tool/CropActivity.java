/*
 * Crop screen built on the library CropImageView. onCreate reads the input and output paths from
 * the intent, binds the views and starts a loader thread; the save button starts a saver thread.
 * Both threads report back with message codes that handleMessage matches, which hides the progress
 * bar and clears the matching busy flag. A save also returns RESULT_OK and closes the screen. The
 * loading and saving flags stop a second thread from starting while one is still running.
 */
package com.lorsatec.business.ui.tool;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.base.BaseActivity;
import com.edmodo.cropper.CropImageView;

public class CropActivity extends BaseActivity implements
        View.OnClickListener {
	/**
	 * Package-private so that CropLoaderUiTask and CropSaver can read the paths and the view.
	 */
	String inFilePath;
	String outFilePath;
	CropImageView cropImageView;
	private ProgressBar progressBar;
	private boolean loading;
	private boolean saving;

	private void loadImage() {
		if (!loading) {
			loading = true;
			showProgress();
			new Thread(new CropLoader(this)).start();	
		}
	}
	
	private void saveImage() {
		if (!saving) {
			saving = true;
			showProgress();
			new Thread(new CropSaver(this)).start();		
		}
	}

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}
	
	private void hideProgress() {
		progressBar.setVisibility(View.INVISIBLE);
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
				// Hands back the launching intent unchanged, so the caller receives its own extras
				// along with the result.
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
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		findViewById(R.id.crop_rotate).setOnClickListener(this);
		findViewById(R.id.crop_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.crop_rotate:
				// Each tap turns the image a further 90 degrees, so four taps bring it back to
				// where it started.
				cropImageView.rotateImage(90);
				break;
			case R.id.crop_save:
				saveImage();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		inFilePath = getIntent().getStringExtra("in_file_path");
		outFilePath = getIntent().getStringExtra("out_file_path");
		// initViews must run before loadImage, because showProgress uses progressBar.
		initViews();
		loadImage();
	}
}
