/*
 * Implemented by the host. It receives the tapped view so the picked file can be put back into it.
 */
package com.lorsatec.business.util.pick;

import com.lorsatec.business.ui.view.PickImageView;

/**
 * Asked to pick an image for a view, cropped to the given size.
 */
public interface PickListener {
	void onImagePicked(PickImageView imageView, CropSize cropSize);
}
