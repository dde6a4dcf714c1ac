/*
 * Receives the download result for one image task. On success it decodes the saved file, sampled
 * to the task's width and height, and stores the bitmap on the task; on failure the bitmap stays
 * unset.
 */
package com.lorsatec.imageloader;

import com.lorsatec.base.net.response.ImageTask;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.base.net.response.Response;
import com.lorsatec.base.util.BitmapUtils;

class ImageTaskCallback implements ImageTask {

	final ImageLoadTask task;

	ImageTaskCallback(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(RequestInfo requestInfo, Response response) {
		if (RequestInfo.isSuccess(requestInfo)) {
			task.setBitmap(BitmapUtils.decodeSampledFile(task.file.getAbsolutePath(), this.task.width, this.task.height));
		}
	}

}
