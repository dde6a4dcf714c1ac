/*
 * Crops to 2:1, so the largest result is 720 by 360.
 */
package com.lorsatec.business.util.pick;

/** A wide image, such as a coupon's picture. */
public class WideSize extends CropSize {
	public WideSize() {
		super(720, 2, 1);
	}
}
