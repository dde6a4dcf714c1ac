/*
 * Bar showing a point value and a gold value. The constructor inflates layout_assets_bar into this
 * view and keeps its two text views, which setPoint and setGold then fill.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsatec.business.R;

public class AssetsBar extends LinearLayout {
    private TextView pointText;
    private TextView goldText;
    private ViewMarker assetsListener;

    public AssetsBar(Context context) {
        this(context, null);
    }

    public AssetsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        // Inflating with a null parent drops the layout root's own layout params, so addView is
        // given explicit full-width, wrap-content params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_assets_bar, null);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);

        pointText = (TextView) findViewById(R.id.tv_point);
        goldText = (TextView) findViewById(R.id.tv_gold);
    }

    public void setAssetsListener(ViewMarker assetsListener) {
        this.assetsListener = assetsListener;
    }

    public void setGold(float gold) {
        // String.valueOf on a float prints a decimal part for whole numbers, so a gold value of 5
        // shows as 5.0.
        goldText.setText(String.valueOf(gold));
    }

    public void setPoint(int point) {
        pointText.setText(String.valueOf(point));
    }
}
