/*
 * Checkable row made of a CheckedTextView and a CheckBox. initView inflates the layout named by
 * getTextCheckViewLayout, finds both widgets and installs a click handler that checks the row.
 * setChecked keeps the checked field and both widgets in step. The click handler and check groups
 * read and write the field and listener directly.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.lorsatec.business.R;

public class TextCheckView extends LinearLayout {

	private CheckedTextView checkText;
	private CheckBox checkBox;
	boolean checked;
	TextCheckChangeListener checkChangeListener;

	public TextCheckView(Context context) {
		this(context, null);
	}

	public TextCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initView runs inside the constructor. A subclass's override of getTextCheckViewLayout
		// therefore runs before that subclass's own fields are set.
		initView(context);
	}

	protected void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(getTextCheckViewLayout(), null);
		this.addView(view);
		// Looked up through this container after addView. The layout must contain both ids, or
		// later setters get null widgets.
		checkText = (CheckedTextView) this.findViewById(R.id.checkText);
		checkBox = (CheckBox) this.findViewById(R.id.checkBox);
		view.setOnClickListener(new TextCheckClickListener(this));
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Overridable so that subclasses can supply another layout that holds the same two ids.
	 */
	protected int getTextCheckViewLayout() {
		return R.layout.layout_text_check;
	}

	public void setCheckText(int resid) {
		checkText.setText(resid);
	}

	public void setCheckTextColor(ColorStateList colors) {
		checkText.setTextColor(colors);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		checkText.setChecked(checked);
		checkBox.setChecked(checked);
	}

	public void setOnCheckChangeListener(TextCheckChangeListener listener) {
		this.checkChangeListener = listener;
	}

}
