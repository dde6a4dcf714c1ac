/*
 * Appends an InputFilter to the filters the field already has, so limits set in XML still apply.
 * Each insertion loses its UTF-16 surrogate characters and its characters of type OTHER_SYMBOL.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/**
 * A text field that refuses emoji (characters outside the basic plane and symbol pictographs).
 */
public class NoEmojiEditText extends EditText {

	private static final InputFilter NO_EMOJI = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			StringBuilder kept = new StringBuilder();
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				int type = Character.getType(c);
				if (!Character.isSurrogate(c) && type != Character.OTHER_SYMBOL) {
					kept.append(c);
				}
			}
			// Returning null keeps the inserted text unchanged; otherwise the stripped text
			// replaces it. For example "a☺b" is inserted as "ab".
			return kept.length() == end - start ? null : kept;
		}
	};

	public NoEmojiEditText(Context context) {
		this(context, null);
	}

	public NoEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Copies the existing filters, such as a maxLength set in attributes, and puts this filter
		// last.
		InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
		filters[filters.length - 1] = NO_EMOJI;
		setFilters(filters);
	}
}
