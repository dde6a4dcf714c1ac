/*
 * Called once per completed run of taps on a KickView.
 */
package com.lorsatec.business.ui.view;

/**
 * Told when a KickView is kicked.
 */
public interface KickListener {
	void onKick();
}
