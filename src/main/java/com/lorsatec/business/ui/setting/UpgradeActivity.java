/*
 * Shows one available update from the VersionInfo extra and lets the user install it or put it
 * off. The bottom bar sends confirm and cancel to confirmUpgrade and cancelUpgrade; for a forced
 * update confirm switches to a progress panel fed by download progress replies, otherwise the
 * screen closes and installation goes on. onResume marks the controller as downloading and finish
 * clears the mark.
 */
package com.lorsatec.business.ui.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.update.UpdateController;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.business.image.FileNameUtils;
import com.lorsatec.api.base.Progress;
import com.lorsatec.app.core.ObjectRegistry;

public class UpgradeActivity extends BaseActivity {
	
	private UpdateController upgradePresenter;
	
	private View infoView;
	private View progressView;
	
	private TextView titleText;
	private TextView detailText;
	private DialogBottomBar bottomBar;
	
	private ProgressBar progressBar;
	private TextView progressText;
	private VersionInfo versionInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade);
		initViews();
		
		// The extra is put by SettingActivity. Without it the screen closes before showVersion
		// touches versionInfo.
		versionInfo = (VersionInfo) getIntent().getSerializableExtra("version");
		if (versionInfo == null) {
			finish();
			return;
		}
		
		showVersion();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		infoView = findViewById(R.id.ll_info);
		progressView = findViewById(R.id.ll_progress);
		
		titleText = (TextView) findViewById(R.id.title);
		detailText = (TextView) findViewById(R.id.detail);
		bottomBar = (DialogBottomBar) findViewById(R.id.bottom);
		
		bottomBar.setDialogConfirmListener(new UpgradeDialogListener(this));
		
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressText = (TextView) findViewById(R.id.progress_text);
	}
	
	private void showVersion() {
		String title = String.format(getString(R.string.upgrade_title), versionInfo.versionCode,
				FileNameUtils.formatSize((int) versionInfo.size));
		titleText.setText(title);
		String detail = String.format(getString(R.string.upgrade_detail), versionInfo.description);
		detailText.setText(detail);
		// A forced update turns the left button into exit, which through cancelUpgrade also logs
		// out; otherwise it offers later.
		if (versionInfo.forced) {
			bottomBar.setLeftText(R.string.upgrade_exit);
			bottomBar.setRightText(R.string.upgrade_now);
		} else {
			bottomBar.setLeftText(R.string.upgrade_later);
			bottomBar.setRightText(R.string.upgrade_now);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		upgradePresenter.setDownloading(true);
	}
	
	@Override
	public void finish() {
		// Placed in finish so every way the screen closes, including the reply that ends it,
		// clears the downloading mark set in onResume.
		upgradePresenter.setDownloading(false);
		super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on the progress panel only returns to the info panel and does not stop the
			// install started by confirmUpgrade; back on the info panel takes the same cancel path
			// as the left button. True is returned so the key never reaches the base class.
			if (isProgressShown()) {
				showInfoPanel();
			} else {
				cancelUpgrade();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	final void cancelUpgrade() {
		// Refusing a forced update ends the session through logout(false); refusing a normal one
		// records the postponement before closing.
		if (versionInfo.forced) {
			finish();
			logout(false);
		} else {
			upgradePresenter.postponeUpdate(versionInfo);
			finish();
		}
	}
	
	final void confirmUpgrade() {
		// A forced update keeps this screen open and shows progress from zero; a normal one closes
		// first and installs without progress.
		if (versionInfo.forced) {
			// reset progress bar
			updateProgress(0);
			showProgressPanel();
			upgradePresenter.installTask(versionInfo);
		} else {
			finish();
			upgradePresenter.installTask(versionInfo);
		}
	}
	
	private void showInfoPanel() {
		infoView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}
	
	private void showProgressPanel() {
		infoView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}
	
	private boolean isProgressShown() {
		return progressView.getVisibility() == View.VISIBLE;
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case -1879047990:
				finish();
				break;
			case -1879047986:
				// Only an arg1 of -1 shows the failure toast; other values of this reply are
				// ignored.
				if (msg.arg1 == -1) {
					showTextToast("下载失败，请稍后重试");
				}
				break;
			case -1879047991:
				if (progressBar != null) {
					Progress progress = (Progress) msg.obj;
					// The product is taken in long so completeSize * 100 cannot overflow int for
					// large files: 30,000,000 of 40,000,000 bytes gives 3,000,000,000 / 40,000,000
					// = 75.
					int percent = (int) (progress.completeSize * 100L / progress.totalSize);
					updateProgress(percent);
				}
				break;
		}
	}
	
	@Override
	protected void initPresenter() {
		super.initPresenter();
		upgradePresenter = ObjectRegistry.get(UpdateController.class);
	}
	
	private void updateProgress(int percent) {
		progressBar.setProgress(percent);
		progressText.setText(new StringBuilder(String.valueOf(percent)).append("%").toString());
	}
	
	@Override
	protected int getTitleResId() {
		return 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
