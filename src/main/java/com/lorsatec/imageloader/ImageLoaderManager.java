/*
 * Singleton that queues image load tasks and runs them on a bounded thread pool. display sends
 * URLs and file paths to tasks. addTask shows a cached bitmap at once; otherwise it sets the
 * placeholder and queues the task on pendingTasks for the DispatcherThread started in the
 * constructor. startWaitingTasks moves tasks from the waitingTasks stack into runningTasks while
 * fewer than threadCount are running. onTaskFinished frees a slot and fills it again, and both
 * methods share runningTasks under the instance lock.
 */
package com.lorsatec.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorsatec.base.util.BitmapUtils;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.framework.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class ImageLoaderManager {

	String TAG = "ImageLoaderManager";
	private static ImageLoaderManager instance;

	private int threadCount = 3;

	private ExecutorService threadPool;
	private String cachePath = "";

	boolean threadStarted = false;
	boolean enabled = true;

	/**
	 * Because this is a stack, startWaitingTasks starts the newest waiting task first.
	 */
	Stack waitingTasks = new Stack(); // 图片下载队列
	private List runningTasks;
	ExecutorService downloadPool = Executors.newFixedThreadPool(10); // 图片下载线程

	LinkedBlockingQueue pendingTasks = new LinkedBlockingQueue(); // 等待显示列表

	private ImageLoaderManager() {
		runningTasks = new ArrayList();
		// threadCount starts at 3, so setting 8 counts as a change and creates the first pool.
		setThreadCount(8);
		startDispatcher();
	}

	public static synchronized ImageLoaderManager getInstance() {
		if (instance == null) {
			instance = new ImageLoaderManager();
		}
		return instance;
	}

	public void setThreadCount(int count) {
		// The old pool is shut down but its queued tasks still finish; zero or negative counts
		// keep the current pool and count.
		if (threadCount != count && count > 0) {
			if (threadPool != null) {
				threadPool.shutdown(); // 关闭已有线程池
			}
			threadPool = Executors.newFixedThreadPool(count, new NamedThreadFactory(this));
			this.threadCount = count;
		}
	}

	public void setCachePath(String path) {
		this.cachePath = path;
	}

	public String getCachePath() {
		return cachePath;
	}

	public void displayFile(Object tag, String path, ImageView imageView) {
		addTask(new ImageLoadTask(tag, new File(path), imageView));
	}

	public void displayUrl(Object tag, String url, ImageView imageView) {
		addTask(new ImageLoadTask(tag, url, imageView));
	}

	public void displayWithSize(Object tag, String path, ImageView imageView, int width, int height) {
		addTask(new ImageLoadTask(tag, path, imageView, width, height));
	}

	public void display(Object tag, String path, ImageView imageView) {
		// A null or empty path throws before any task is made.
		if (TextUtils.isEmpty(path)) {
			throw new IllegalArgumentException("filePath is empty");
		}
		if (DateValidator.isUrl(path)) {
			displayUrl(tag, path, imageView);
		} else {
			displayFile(tag, path, imageView);
		}
	}

	protected void addTask(ImageLoadTask task) {

		Bitmap bitmap = task.getBitmap();
		if (bitmap != null) {
			Logger.debug(TAG, "add Task cache exists, url:" + task.getUrl());
			ImageView imageView = task.getImageView();
			if (imageView != null) {
				if (task.isResize()) {
					// Both factors are getSize() divided by the width, which keeps the
					// proportions: a width of 400 with a size of 100 gives 0.25.
					imageView.setImageBitmap(BitmapUtils.scaleBitmap(bitmap, (float) task.getSize() / bitmap.getWidth(), (float) task.getSize() / bitmap.getWidth()));
				} else {
					imageView.setImageBitmap(bitmap);
				}
			}
			DisplayCallback callback = task.getCallback();
			// Unlike DisplayRunnable, a cache hit here both sets the view and notifies the
			// callback.
			if (callback != null) {
				callback.onImageLoaded(task.getTag(), imageView, bitmap);
			}
		} else {
			Logger.debug(TAG, "add Task cache not exists, url:" + task.getUrl());

			ImageView imageView = task.getImageView();
			int placeholderResId = task.getPlaceholderResId();
			if (imageView != null && placeholderResId > 0) {
				imageView.setImageResource(placeholderResId);
			}

			pendingTasks.offer(task); // 加入到任务队列
		}
	}

	protected void startDispatcher() {
		// The flag ensures at most one DispatcherThread is started per manager.
		if (!threadStarted) {
			threadStarted = true;
			new DispatcherThread(this).start();
		}

	}

	protected synchronized void onTaskFinished(ImageLoadTask task) {

		Logger.debug(TAG, "end image Task:" + task.getUrl());
		// Frees the finished task's slot before refilling it from the waiting stack.
		runningTasks.remove(task);
		startWaitingTasks();
	}

	protected synchronized void startWaitingTasks() {
		// Nothing starts while the manager is disabled or every slot is busy.
		if (runningTasks.size() >= threadCount || !enabled) {
			return;
		}
		if (waitingTasks.isEmpty()) {
			Logger.debug(TAG, "no net image task");
			return;

		}
		// Starts no more tasks than there are free slots: with threadCount 8, 6 running and 5
		// waiting, it pops 2.
		int freeThread = threadCount - runningTasks.size();
		if (freeThread > waitingTasks.size()) {
			freeThread = waitingTasks.size();
		}
		for (int i = 0; i < freeThread; i++) {
			ImageLoadTask task = (ImageLoadTask) waitingTasks.pop();
			runningTasks.add(task);
			threadPool.execute(task);
			Logger.debug(TAG, "start image Task:" + task.getUrl());
		}
		Logger.debug(TAG, "runningTask.size() :" + runningTasks.size());

	}

}
