/*
 * Told which tag was clicked in a TagViewGroup, with the clicked view and its tag as a string.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

public interface TagViewCallback {
	public void onClick(View view, String tag);
}
