/*
 * CountDownTimer bound to a TextCountDown. Each tick stores the remaining time on the owner and
 * passes it to the owner's listener, and finish zeroes the time first. The listener is read at
 * each callback, so it can change mid-count.
 */
package com.lorsatec.business.ui.view;

import android.os.CountDownTimer;

class TextCountDownTimer extends CountDownTimer {
	final TextCountDown owner;

	TextCountDownTimer(TextCountDown owner, long millisInFuture,
	        long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		this.owner.remainingMillis = 0;
		if (owner.listener != null) {
			this.owner.listener.onFinish();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.owner.remainingMillis = millisUntilFinished;
		if (owner.listener != null) {
			this.owner.listener.onTick(millisUntilFinished);
		}
	}
}
