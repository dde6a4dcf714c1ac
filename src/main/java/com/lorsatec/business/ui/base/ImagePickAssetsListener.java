package com.lorsatec.business.ui.base;

import com.lorsatec.business.ui.view.AssetsBarListener;

/**
 * Links the assets bar to its owning activity and adds no methods.
 */
class ImagePickAssetsListener implements AssetsBarListener {
	
	final BaseImagePickActivity activity;

	ImagePickAssetsListener(BaseImagePickActivity activity) {
		this.activity = activity;
	}

}
