/*
 * Callback that a ConsumeTypeTextCheckView's click handler fires after a click turns that view on.
 */
package com.lorsatec.business.ui.view;

public interface ConsumeTypeCheckChangeListener {
	public void onCheckChanged(ConsumeTypeTextCheckView checkView);
}
