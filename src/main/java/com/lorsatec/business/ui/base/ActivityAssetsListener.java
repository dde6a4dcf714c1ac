package com.lorsatec.business.ui.base;

import com.lorsatec.business.ui.view.AssetsBarListener;

/**
 * Links the assets bar to its owning activity and adds no methods.
 */
class ActivityAssetsListener implements AssetsBarListener {
	
	final BaseActivity activity;

	ActivityAssetsListener(BaseActivity activity) {
		this.activity = activity;
	}

}
