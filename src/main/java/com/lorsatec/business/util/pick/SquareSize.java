/*
 * Crops to 1:1 and caps the width at 320.
 */
package com.lorsatec.business.util.pick;

/** A square image, such as the store's logo. */
public class SquareSize extends CropSize {
	public SquareSize() {
		super(320, 1, 1);
	}
}
