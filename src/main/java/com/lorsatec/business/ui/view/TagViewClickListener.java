/*
 * Click handler shared by all tag views in a TagViewGroup. It passes the view's tag, converted
 * with toString, to the group's callback.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

class TagViewClickListener implements View.OnClickListener {
	final TagViewGroup owner;

	TagViewClickListener(TagViewGroup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.callback != null) {
			// Each clicked view must carry a non-null tag, and addTag sets one.
			owner.callback.onClick(view, view.getTag().toString());
		}
	}
}
