/*
 * Keeps the StoreImage it shows and loads that image's url through ImageLoaderManager. After a
 * pick, setLocalFile is the entry point: it shows the new file and then notifies the listener.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorsatec.imageloader.ImageLoaderManager;
import com.lorsatec.store.model.StoreImage;

/**
 * An image the user picks: it shows the picked (local) file or a remote one, and tells its listener
 * the path of a newly picked file.
 */
public class PickImageView extends ImageView {

	private StoreImage localPath;
	private InfoTextListener pickListener;

	public PickImageView(Context context) {
		super(context);
	}

	public PickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPickListener(InfoTextListener pickListener) {
		this.pickListener = pickListener;
	}

	/** The image shown, by its url (a local path once picked); null before any. */
	public StoreImage getLocalPath() {
		return localPath;
	}

	public void setLocalPath(StoreImage image) {
		localPath = image;
		// With a null image or url, localPath still changes but the previous drawable stays on
		// screen.
		if (image != null && image.url != null) {
			ImageLoaderManager.getInstance().display(this, image.url, this);
		}
	}

	/** Shows a newly picked file and tells the listener its path. */
	public void setLocalFile(String path) {
		StoreImage image = new StoreImage();
		image.url = path;
		setLocalPath(image);
		// The listener runs after the view already shows the file. In ImageViewGroup the
		// listener's refresh then replaces this view.
		if (pickListener != null) {
			pickListener.onPathPicked(path);
		}
	}
}
