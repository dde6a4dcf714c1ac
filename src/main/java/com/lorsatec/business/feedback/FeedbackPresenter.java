/*
 * Builds and fires the feedback screen's network requests. Each request gets a callback bound to
 * this presenter, so replies come back as messages through the inherited MessageSender. submit
 * sends the user's text with fixed metadata, and loadServerPhone asks for the service phone
 * number.
 */
package com.lorsatec.business.feedback;

import android.content.Context;

import com.lorsatec.business.image.AppInfo;
import com.lorsatec.api.version.FeedbackRequest;
import com.lorsatec.api.version.ServerPhoneRequest;
import com.lorsatec.app.messaging.MessageSender;

public class FeedbackPresenter extends MessageSender implements FeedbackService {

	public FeedbackPresenter(final Context context) {
		super(context);
	}

	@Override
	public void submit(Context context, String content) {
		
		FeedbackRequest feedback = new FeedbackRequest(new FeedbackCallback(this));
		feedback.userMode = 1;
		feedback.content = content;
		feedback.contact = "";
		// Version code read through the passed context, sent as a decimal string.
		feedback.appVersion = String.valueOf(AppInfo.getVersionCode(context));
		feedback.feedbackType = "2";
		feedback.title = "title";
		
		// All fields must be set before execute sends the request; the reply reaches
		// FeedbackCallback.
		feedback.execute();
	}

	@Override
	public void loadServerPhone() {
		new ServerPhoneRequest(new ServerPhoneCallback(this)).execute();
	}
}
