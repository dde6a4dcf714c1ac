/*
 * Lets a caller take over showing a loaded bitmap, which may be null.
 */
package com.lorsatec.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface DisplayCallback {
	public void onImageLoaded(Object tag, ImageView imageView, Bitmap bitmap);
}
