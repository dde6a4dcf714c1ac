package com.lorsatec.business.ui.setting;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

/**
 * Confirm maps to confirmUpgrade (install). Cancel maps to cancelUpgrade, the same path as back on
 * the info panel.
 */
class UpgradeDialogListener implements DialogBottomBarListener {
	
	final UpgradeActivity activity;
	
	UpgradeDialogListener(UpgradeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.confirmUpgrade();
	}
	
	@Override
	public void onCancel() {
		activity.cancelUpgrade();
	}
}
