/*
 * Implemented by ImageViewGroup to store the path a slot has just received.
 */
package com.lorsatec.business.ui.view;

/**
 * Told the path of the file newly picked for a PickImageView.
 */
public interface InfoTextListener {
	void onPathPicked(String path);
}
