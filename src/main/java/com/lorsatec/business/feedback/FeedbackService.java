package com.lorsatec.business.feedback;

import android.content.Context;

import com.lorsatec.app.messaging.Listener;

public interface FeedbackService extends Listener {
	
	/**
	 * The result arrives later as a message, not as a return value.
	 */
	void submit(Context context, String content);

	/**
	 * Asks for the service phone; it arrives as -2147483645, a failure as -2147483644.
	 */
	void loadServerPhone();

}
