/*
 * A quick-input entry whose tag and text are fixed at construction; only its checked flag changes.
 */
package com.lorsatec.api.coupon;

import java.io.Serializable;

/**
 * One quick-input line for a coupon's notice: a short tag shown as a chip, the text it appends,
 * and whether it is checked.
 */
public class FastInputItem implements Serializable {

	/**
	 * Holds the constructor's tag. FastInputViewGroup keys checked states by it, so items with
	 * equal tags share one state.
	 */
	private final String key;
	private final String detail;
	private boolean checked;

	public FastInputItem(String tag, String detail) {
		this.key = tag;
		this.detail = detail;
	}

	public String getKey() {
		return key;
	}

	public String getDetail() {
		return detail;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
