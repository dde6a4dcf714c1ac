/*
 * Links an AssetsBar back to its BaseActivity; it declares no methods of its own.
 */
package com.lorsatec.business.ui.base;

import com.lorsatec.business.ui.view.ViewMarker;

class ActivityAssetsListener implements ViewMarker {
	
	final BaseActivity activity;

	ActivityAssetsListener(BaseActivity activity) {
		this.activity = activity;
	}

}
