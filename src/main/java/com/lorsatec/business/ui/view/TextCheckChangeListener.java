/*
 * Callback fired after a click checks a TextCheckView.
 */
package com.lorsatec.business.ui.view;

public interface TextCheckChangeListener {
	public void onCheckChanged(TextCheckView checkView);
}
