package com.lorsatec.business.ui.view;

/**
 * Receives the timer's ticks and its finish.
 */
public interface TextCountDownListener {
	public void onTick(long millisUntilFinished);

	public void onFinish();
}
