/*
 * Standalone fragment with the same four-way coupon-type picker as AbstractCouponFragment, without
 * consume types or dialogs. initViews must run before selectType or getSelectedType.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.base.BaseFragment;
import com.lorsatec.business.ui.view.TextCheckChangeListener;
import com.lorsatec.business.ui.view.TextCheckGroup;
import com.lorsatec.business.ui.view.TextCheckView;

public class CouponTypeFragment extends BaseFragment implements TextCheckChangeListener{

    protected TextCheckGroup typeHelper;
    protected TextCheckView zheCheck;
    protected TextCheckView songCheck;
    protected TextCheckView jianCheck;
    protected TextCheckView jiangCheck;
    
    /**
     * Binds the four toggles, gives each its label and color list, and routes their changes to
     * onCheckChanged. It then groups them and checks zhe as the default (code 1).
     */
    protected void initViews(View v) {
        typeHelper = new TextCheckGroup();
        zheCheck = (TextCheckView) v.findViewById(R.id.radio_zhe);
        songCheck = (TextCheckView) v.findViewById(R.id.radio_song);
        jianCheck = (TextCheckView) v.findViewById(R.id.radio_jian);
        jiangCheck = (TextCheckView) v.findViewById(R.id.radio_jiang);
        
        zheCheck.setCheckText(R.string.coupon_type_zhe);
        songCheck.setCheckText(R.string.coupon_type_song);
        jianCheck.setCheckText(R.string.coupon_type_jian);
        jiangCheck.setCheckText(R.string.coupon_type_jiang);
        
        zheCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_zhe));
        songCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_song));
        jianCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_jian));
        jiangCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_jiang));
        
        zheCheck.setOnCheckChangeListener(this);
        songCheck.setOnCheckChangeListener(this);
        jianCheck.setOnCheckChangeListener(this);
        jiangCheck.setOnCheckChangeListener(this);
        
        typeHelper.add(zheCheck);
        typeHelper.add(songCheck);
        typeHelper.add(jianCheck);
        typeHelper.add(jiangCheck);
        
        zheCheck.setChecked(true);
    }

    @Override
    public void onCheckChanged(TextCheckView textCheck) {
        // Leaves at most one toggle checked by clearing the others in the group.
        typeHelper.uncheckOthers(textCheck);
    }
    
    protected void selectType(int type) {
        // Unchecks the default before checking the toggle for codes 1 to 4. Any other code leaves
        // zhe unchecked and checks nothing.
        zheCheck.setChecked(false);
        switch (type) {
            case 1:
                zheCheck.setChecked(true);
                break;
            case 2:
                songCheck.setChecked(true);
                break;
            case 3:
                jianCheck.setChecked(true);
                break;
            case 4:
                jiangCheck.setChecked(true);
                break;
            default:
                break;
        }
    }

    protected int getSelectedType() {
        // The first checked toggle in the order zhe, song, jian, jiang gives 1 to 4; it returns 0
        // if none is checked.
        int type = 0;
        
        if (zheCheck.isChecked()) {
            type = 1;
        } else if (songCheck.isChecked()) {
            type = 2;
        } else if (jianCheck.isChecked()) {
            type = 3;
        } else if (jiangCheck.isChecked()) {
            type = 4;
        }
        
        return type;
    }
}
