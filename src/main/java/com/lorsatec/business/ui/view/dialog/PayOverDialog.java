/*
 * Lets the user choose a number with minus and plus buttons or by typing, and shows the credit it
 * earns. Every text change reaches PayOverTextWatcher, which calls refreshPoints, so the points
 * label follows presses and typing alike. The bottom bar goes to PayOverListener, which reads
 * getNumber for the callback. The credit rate comes from the CreditConfig in ObjectRegistry,
 * fetched once in the constructor.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.business.image.ToastHelper;
import com.lorsatec.app.core.ObjectRegistry;

public class PayOverDialog extends BaseDialog implements View.OnClickListener {

    private CreditConfig rebateService;
    private final String orderName;
    PayOverCallback callback;

    private TextView title;

    private EditText numberInput;
    private View decreaseButton;
    private View addButton;

    private TextView pointsText;
    private DialogBottomBar bottomBar;

    public PayOverDialog(Context context, String orderName, PayOverCallback callback) {
        super(context);
        this.orderName = orderName;
        this.callback = callback;

        setCanceledOnTouchOutside(false);
        this.rebateService = ObjectRegistry.get(CreditConfig.class);
    }

    private void initViews() {
        title = (TextView) findViewById(R.id.order_title);

        numberInput = (EditText) findViewById(R.id.number);
        decreaseButton = findViewById(R.id.desc);
        addButton = findViewById(R.id.add);
        pointsText = (TextView) findViewById(R.id.points);
        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);

        decreaseButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        numberInput.addTextChangedListener(new PayOverTextWatcher(this));
        bottomBar.setDialogConfirmListener(new PayOverListener(this));
    }

    private void setNumber(long number) {
        String num = String.valueOf(number);
        numberInput.setText(num);
        // Puts the cursor after the new digits so further typing appends.
        numberInput.setSelection(num.length());
    }

    /**
     * Ignores numStr and reparses the field through getNumber. For example, a rebate credit of 5
     * and a number of 3 gives 15. Unparsable text shows the product with 0.
     */
    void refreshPoints(String numStr) {
        pointsText.setText(String.valueOf(rebateService.getRebateCredit() * getNumber()));
    }

    private void bindOrder() {
        title.setText(orderName);
        setNumber(0);
    }

    /**
     * Also called by PayOverListener on confirm.
     */
    final long getNumber() {
        try {
            // Empty or non-numeric text, or a value beyond long range, falls into the catch and
            // yields 0. A typed negative number parses and is returned as is.
            return Long.parseLong(numberInput.getText().toString());
        } catch (Exception ex) {
            return 0;
        }
    }

    private void increaseNumber() {
        long currentNum = getNumber();
        // The plus button refuses at 10 or more and shows a toast instead. Typed values above 10
        // are not clamped.
        if (currentNum >= 10) {
            ToastHelper.show(getContext(), R.string.pay_rebate_number_not_valid);
            return;
        }
        setNumber(currentNum + 1);
    }

    private void decreaseNumber() {
        long currentNum = getNumber();
        // The minus button stops at 0. A typed negative value is left unchanged.
        if (currentNum <= 0) {
            return;
        }

        setNumber(currentNum - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.desc:
                decreaseNumber();
                break;

            case R.id.add:
                increaseNumber();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_over);
        initViews();

        // Must follow initViews. setNumber(0) fires the text watcher, which needs pointsText and
        // rebateService in place.
        bindOrder();
    }
}
