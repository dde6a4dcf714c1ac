package com.lorsatec.business.ui.view;

/**
 * Told when the list is pulled down and released to reload from the first page.
 */
public interface Dismissible { 
	public void onRefresh();
}
