/*
 * Holds a transfer's completed and total size, printed inside ApiResponse.toString.
 */
package com.lorsatec.api.base;

public class Progress {

	public long completeSize;
	public long totalSize;

	@Override
	public String toString() {
		return "completeSize=" + completeSize + " totalSize=" + totalSize;
	}
}
