/*
 * Password field whose right compound drawable switches the text between shown and hidden.
 * Releasing a tap over the right drawable flips passwordVisible. applyPasswordVisible then puts in
 * the show or hide icon and the matching transformation method, and moves the cursor to the end.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lorsatec.business.StyleableIds;

public class EditTextDrawable extends EditText {

    //图片显示、隐藏图标
    private Drawable showDrawable, hideDrawable;
    //标识密码是否可见
    private boolean passwordVisible;

    public EditTextDrawable(Context context) {
        super(context);
    }

    /**
     * Only this constructor loads the two icons, at index 0 (show) and index 1 (hide) of
     * StyleableIds.EditTextDrawable. setBounds gives each icon its intrinsic size, which
     * setCompoundDrawables needs before it can draw them.
     */
    public EditTextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.EditTextDrawable);
        this.showDrawable = getResources().getDrawable(a.getResourceId(0, 0));
        this.hideDrawable = getResources().getDrawable(a.getResourceId(1, 0));
        a.recycle();
        showDrawable.setBounds(0, 0, showDrawable.getIntrinsicWidth(), showDrawable.getIntrinsicHeight());
        hideDrawable.setBounds(0, 0, hideDrawable.getIntrinsicWidth(), hideDrawable.getIntrinsicHeight());
    }

    public EditTextDrawable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applyPasswordVisible() {
        if (this.passwordVisible) {
            // Keeps the left, top and bottom drawables and replaces only the right one.
            this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], this.showDrawable, this.getCompoundDrawables()[3]);
            this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], this.hideDrawable, this.getCompoundDrawables()[3]);
            this.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        this.setSelection(this.getText().length());
    }

    public boolean onTouchEvent(MotionEvent event) {
        //如果存在图片
        Drawable drawable = this.getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) event.getX();
            // The tap must fall between the start of the right drawable area (width minus the
            // total right padding, which includes the drawable) and the plain right padding. For
            // example, with a width of 400, a total of 60 and a padding of 10, x is accepted from
            // 341 to 389.
            boolean touchable = eventX > this.getWidth() - this.getTotalPaddingRight() && eventX < this.getWidth() - this.getPaddingRight();
            if (drawable != null && touchable) {
                this.passwordVisible = !this.passwordVisible;
                this.applyPasswordVisible();
            }
        }
        // The event still reaches EditText, so focus and cursor handling run as usual.
        return super.onTouchEvent(event);
    }
}
