/*
 * Draws totalPage dots across its width, centred, each with a diameter of half the view's height.
 * The two setters redraw at once.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the selected page's dot highlighted.
 */
public class PageTipView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int totalPage;
	private int selectPage;

	public PageTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
		invalidate();
	}

	public void setSelectPage(int selectPage) {
		this.selectPage = selectPage;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Dot centres are four radii apart. For height 20, width 200 and 3 pages: radius 5, step
		// 20, first x = (200 - 40) / 2 = 80, so the dots sit at 80, 100 and 120.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = (getWidth() - step * (totalPage - 1)) / 2f;
		// Draws nothing when totalPage is 0; a selectPage outside 0..totalPage-1 leaves every dot
		// gray.
		for (int i = 0; i < totalPage; i++) {
			paint.setColor(i == selectPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
