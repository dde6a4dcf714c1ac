/*
 * Collects feedback text and sends it through FeedbackService: a tap on submit checks the text,
 * shows a loading dialog and submits, and handleMessage closes the dialog and reacts to the reply.
 * A hidden KickView shows build details through FeedBackKickListener.
 */
package com.lorsatec.business.ui.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.feedback.FeedbackService;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.KickView;
import com.lorsatec.business.ui.view.NoEmojiEditText;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.common.util.DateValidator;

public class FeedBackActivity extends BaseActivity {
	
	private NoEmojiEditText contentEdit;
	private TextView submitButton;
	
	private KickView secretView;
	
	private FeedbackService feedbackPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.feedback;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		contentEdit = (NoEmojiEditText) findViewById(R.id.feed_content);
		submitButton = (TextView) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		
		secretView = (KickView) findViewById(R.id.secret);
		// The listener holds this activity so it can show the details message on it.
		secretView.setKickListener(new FeedBackKickListener(this));
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.submit:
				submitFeedback();
				break;
		}
	}
	
	private void submitFeedback() {
		String feedbackContent = contentEdit.getText().toString();
		// Text that this check reports empty only shows a prompt toast; no loading dialog opens
		// and nothing is sent.
		if (DateValidator.isEmpty(feedbackContent)) {
			showToast(R.string.feedback_input);
		} else {
			showLoadingDialog(R.string.feeback_submit);
			// The loading dialog stays up until one of the two replies in handleMessage hides it.
			feedbackPresenter.submit(this, feedbackContent);
		}
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case -2147483647:
				hideLoading();
				// On success the text is cleared and the screen closes; the failure case keeps the
				// text so it can be sent again.
				contentEdit.getEditableText().clear();
				showToast(R.string.feedback_ok);
				finish();
				break;
			case -2147483646:
				hideLoading();
				showToast(R.string.feedback_error);
				break;
		}
	}
	
	@Override
	protected void initPresenter() {
		super.initPresenter();
		feedbackPresenter = ObjectRegistry.get(FeedbackService.class);
	}
	
}
