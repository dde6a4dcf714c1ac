/*
 * Holds TextCheckView items. uncheckOthers clears every member except the given one, matched by
 * identity. Calling it from a view's change listener makes the group single-choice.
 */
package com.lorsatec.business.ui.view;

import java.util.ArrayList;

public class TextCheckGroup {

	private ArrayList<TextCheckView> items = new ArrayList<TextCheckView>();

	public void add(TextCheckView checkView) {
		items.add(checkView);
	}

	public void uncheckOthers(TextCheckView checkView) {
		for (TextCheckView item: items) {
			if (item != checkView) {
				item.setChecked(false);
			}
		}
	}

}
