package com.lorsatec.business.ui.view;

/**
 * Told the text a view now holds (for a PickImageView, the picked file's path).
 */
public interface InfoTextListener {
	void onTextInput(String text);
}
