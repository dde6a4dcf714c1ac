/*
 * Crops to 4:3, so the largest result is 720 by 540.
 */
package com.lorsatec.business.util.pick;

/** A wide image of the store's album. */
public class WideSizeAlt extends CropSize {
	public WideSizeAlt() {
		super(720, 4, 3);
	}
}
