/*
 * First step of making a coupon: it collects the number of coupons. The count can be typed or
 * picked from preset tags. CouponCountWatcher shows the points and gold it costs, and checkCount
 * validates it against CreditConfig limits and the store's points balance before writing it to the
 * coupon. creditConfig is assigned in initServices and must be set before the watcher or
 * checkCount uses it.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.listener.SimpleTextWatcher;
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.business.feature.points.StorePoints;
import com.lorsatec.business.ui.base.BaseFragment;
import com.lorsatec.business.ui.view.TagViewGroup;
import com.lorsatec.business.ui.view.dialog.RRuleDialog;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.app.core.ObjectRegistry;

public class CouponStepOneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private, as are pointsUsed and goldsUsed, because CouponCountWatcher and setCount
     * write to them.
     */
    EditText countInput;
    TextView pointsUsed;
    TextView goldsUsed;
    private TextView ruleText;
    private TagViewGroup countContainer;

    /**
     * Writing the text triggers CouponCountWatcher, so the cost fields update; the cursor is then
     * moved to the end.
     */
    void setCount(long count) {
        countInput.setText(String.valueOf(count));
        countInput.setSelection(countInput.getText().toString().length());
    }

    /**
     * Returns 0 for empty or non-numeric input, which checkCount then rejects as not positive.
     */
    private long getCount() {
        long ret = 0;
        try {
            ret = Long.parseLong(countInput.getText().toString());
        } catch (Exception ignore) {
        }
        return ret;
    }

    private SimpleTextWatcher countWatcher = new CouponCountWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coupon_make_step_one, null);

        countInput = (EditText) v.findViewById(R.id.et_num);
        pointsUsed = (TextView) v.findViewById(R.id.assets_use_points);
        goldsUsed = (TextView) v.findViewById(R.id.assets_use_golds);
        ruleText = (TextView) v.findViewById(R.id.assets_rule);
        countInput.addTextChangedListener(countWatcher);
        ruleText.setOnClickListener(this);

        countContainer = (TagViewGroup) v.findViewById(R.id.select_count_container);
        // Tag keys must be numeric strings because CountTagClickListener parses them with
        // Long.parseLong.
        countContainer.addTag("100", getString(R.string.coupon_count_100), 0);
        countContainer.addTag("500", getString(R.string.coupon_count_500), 0);
        countContainer.addTag("1000", getString(R.string.coupon_count_1000), 0);
        countContainer.addTag("2000", getString(R.string.coupon_count_2000), 0);
        countContainer.setCallback(new CountTagClickListener(this));

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        final int what = msg.what;
        switch (what) {
            default:
                break;
        }
    }

    /**
     * Read by CouponCountWatcher and checkCount for the per-coupon points, the points per gold and
     * the min/max counts.
     */
    CreditConfig creditConfig;

    /**
     * The checks run in this order: positive, at least the minimum, at most the maximum,
     * affordable. The first failure shows its toast and returns false. coupon.count is written
     * only when every check passes; for example, with a minimum of 100, a count of 50 fails at the
     * second check.
     */
    public boolean checkCount(AdCoupon coupon) {
        long count = getCount();
        if (count <= 0) {
            showToastRes(R.string.coupon_input_check_count);
            return false;
        }
        if (count < creditConfig.getMinCount()) {
            showToast(String.format(getString(R.string.coupon_input_check_count_must_min), creditConfig.getMinCount()));
            return false;
        }
        if (count > creditConfig.getMaxCount()) {
            showToast(String.format(getString(R.string.coupon_input_check_count_over_max), creditConfig.getMaxCount()));
            return false;
        }
        long pointsRequire = count * creditConfig.getPointsPerCoupon();
        // The points needed (count times points per coupon) are narrowed to int for
        // StorePoints.canAfford.
        boolean canAfford = StorePoints.canAfford((int) pointsRequire);
        if (!canAfford) {
            showToastRes(R.string.coupon_input_check_count_points_low);
            return false;
        }
        coupon.count = count;
        return true;
    }

    private RRuleDialog ruleDialog;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initServices() {
        super.initServices();

        creditConfig = ObjectRegistry.get(CreditConfig.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assets_rule:
                // The previous rule dialog is passed to dismissDialog before a new one replaces
                // it.
                dismissDialog(ruleDialog);
                ruleDialog = new RRuleDialog(getActivity());
                ruleDialog.show();
                break;
        }
    }
}
