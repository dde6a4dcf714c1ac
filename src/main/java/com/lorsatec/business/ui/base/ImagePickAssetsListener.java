/*
 * Links an AssetsBar back to its BaseImagePickActivity; it declares no methods of its own.
 */
package com.lorsatec.business.ui.base;

import com.lorsatec.business.ui.view.ViewMarker;

class ImagePickAssetsListener implements ViewMarker {
	
	final BaseImagePickActivity activity;

	ImagePickAssetsListener(BaseImagePickActivity activity) {
		this.activity = activity;
	}

}
