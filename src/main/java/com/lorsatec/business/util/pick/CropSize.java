/*
 * Immutable value passed through PickListener to ImagePicker, whose crop step sends these three
 * numbers as intent extras.
 */
package com.lorsatec.business.util.pick;

/**
 * The shape a picked image is cropped to, and the widest it is saved.
 */
public class CropSize {
	public final int maxWidth;
	public final int aspectRatioX;
	public final int aspectRatioY;

	public CropSize(int maxWidth, int aspectRatioX, int aspectRatioY) {
		this.maxWidth = maxWidth;
		this.aspectRatioX = aspectRatioX;
		this.aspectRatioY = aspectRatioY;
	}
}
