/*
 * TextView wrapper around a CountDownTimer that ticks once a second. startCountDown replaces any
 * running timer. The timer writes remainingMillis and forwards onTick and onFinish to the
 * listener. Nothing here changes the text, so the listener decides what to show.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextCountDown extends TextView {

	TextCountDownListener listener;
	/**
	 * Time left as of the latest tick. It is 0 before a start and after a finish or a cancel.
	 */
	long remainingMillis;
	private CountDownTimer countDownTimer;

	public TextCountDown(Context context) {
		this(context, null);
	}

	public TextCountDown(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextCountDown(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
	}

	/**
	 * startCountDown also calls this, so only one timer runs at a time. It zeroes remainingMillis
	 * even when no timer exists.
	 */
	public void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		remainingMillis = 0;
	}

	public void startCountDown(long remainingMillis) {
		cancelCountDown();
		countDownTimer = new TextCountDownTimer(this, remainingMillis, 1000);
		countDownTimer.start();
	}

	public void setTextCountDownListener(TextCountDownListener listener) {
		this.listener = listener;
	}

}
