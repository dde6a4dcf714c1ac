/*
 * Keeps a list of ConsumeTypeTextCheckView items so that a caller can leave one checked and clear
 * the rest, which gives single-choice behaviour.
 */
package com.lorsatec.business.ui.view;

import java.util.ArrayList;

public class ConsumeTypeCheckGroup {

	private ArrayList<ConsumeTypeTextCheckView> items = new ArrayList<ConsumeTypeTextCheckView>();

	public void add(ConsumeTypeTextCheckView checkView) {
		items.add(checkView);
	}

	/**
	 * Items are compared by identity. A view that was never added leaves every member cleared.
	 */
	public void uncheckOthers(ConsumeTypeTextCheckView checkView) {
		for (ConsumeTypeTextCheckView item: items) {
			if (item != checkView) {
				item.setChecked(false);
			}
		}
	}

}
