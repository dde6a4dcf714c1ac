/*
 * Each task settles its backing file in the constructor. For a URL, that is a file in the
 * manager's cache folder named by the URL's hashCode in hex; for anything else, it is the path
 * itself. run() works on a worker thread: it loads into bitmap and BitmapCache, then posts two
 * steps to the main looper in order. The first is a DisplayRunnable carrying the bitmap, and the
 * second is onTaskFinished, so the manager hears of the end only after the display step has run.
 */
package com.lorsatec.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lorsatec.base.net.response.ImageTask;
import com.lorsatec.base.net.response.Response;
import com.lorsatec.base.util.BitmapUtils;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.framework.net.http.RequestInfo;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Loads one image for an ImageView: from memory, from its file, or downloaded into the cache
 * folder first; then shows it on the main thread.
 */
public class ImageLoadTask implements Runnable {

	/**
	 * One handler shared by all tasks; both posts from run go onto this one main-looper queue and
	 * run in posting order.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	final Object tag;
	final ImageView imageView;
	final String url;
	File file;
	int width;
	int height;
	int placeholderResId;
	DisplayCallback callback;
	private Bitmap bitmap;

	public ImageLoadTask(Object tag, File file, ImageView imageView) {
		this.tag = tag;
		this.imageView = imageView;
		this.file = file;
		this.url = file.getAbsolutePath();
	}

	public ImageLoadTask(Object tag, String url, ImageView imageView) {
		this.tag = tag;
		this.imageView = imageView;
		this.url = url;
		if (DateValidator.isUrl(url)) {
			// The file name depends only on the URL, so a later task for the same URL finds the
			// downloaded file and skips the network.
			this.file = new File(ImageLoaderManager.getInstance().getCachePath(), Integer.toHexString(url.hashCode()));
		} else {
			this.file = new File(url);
		}
	}

	public ImageLoadTask(Object tag, String path, ImageView imageView, int width, int height) {
		this(tag, path, imageView);
		this.width = width;
		this.height = height;
	}

	private String cacheKey() {
		// E.g. width 200 and height 100 give url + "@200x100"; width 0 gives the bare url, so
		// resized and full-size bitmaps of one image are kept under different keys.
		return url + (isResize() ? "@" + width + "x" + height : "");
	}

	@Override
	public void run() {
		try {
			// Only RuntimeException is caught here; the two posts below follow either way, with
			// bitmap possibly still null.
			load();
		} catch (RuntimeException e) {
			// A file that can't be decoded leaves the placeholder; the task still ends.
			Logger.w("ImageLoadTask", "decode failed: " + url + ": " + e);
		}
		MAIN.post(new DisplayRunnable(this, bitmap));
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				ImageLoaderManager.getInstance().onTaskFinished(ImageLoadTask.this);
			}
		});
	}

	private void load() {
		// A missing file with a URL is downloaded; a missing local path leaves bitmap null.
		if (!file.exists() && DateValidator.isUrl(url)) {
			final CountDownLatch done = new CountDownLatch(1);
			final ImageTaskCallback loaded = new ImageTaskCallback(this);
			FileRequest request = new FileRequest(url, null, new ImageTask() {
				@Override
				public void onComplete(RequestInfo info, Response response) {
					try {
						loaded.onComplete(info, response);
					} finally {
						// countDown sits in finally, so an exception from the callback still
						// releases the waiting worker.
						done.countDown();
					}
				}
			});
			request.setFile(file);
			request.send();
			try {
				// Blocks this worker thread until the request's callback has run.
				done.await();
			} catch (InterruptedException e) {
				// Restores the interrupt flag; the task then goes on to post whatever bitmap it
				// has.
				Thread.currentThread().interrupt();
			}
		} else if (file.exists()) {
			// Width and height stay 0 unless the five-argument constructor set them.
			setBitmap(BitmapUtils.decodeSampledFile(file.getAbsolutePath(), width, height));
		}
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			// A null bitmap leaves the cache untouched.
			BitmapCache.getInstance().put(cacheKey(), bitmap);
		}
	}

	/** The bitmap, from memory when it was loaded before. */
	public Bitmap getBitmap() {
		if (bitmap == null) {
			// Falls back to the cache under the same size-aware key that setBitmap used.
			bitmap = BitmapCache.getInstance().get(cacheKey());
		}
		return bitmap;
	}

	public String getUrl() {
		return url;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public boolean isResize() {
		return width > 0;
	}

	public int getSize() {
		return width;
	}

	public DisplayCallback getCallback() {
		return callback;
	}

	public Object getTag() {
		return tag;
	}

	public int getPlaceholderResId() {
		return placeholderResId;
	}
}
