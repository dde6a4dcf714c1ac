/*
 * Bottom-bar handler for EmployeeAddDialog: confirm runs submit and cancel reports onCancel,
 * without dismissing.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class EmployeeAddListener implements DialogBottomBarListener {

    final EmployeeAddDialog owner;

    EmployeeAddListener(EmployeeAddDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.submit();
    }

    @Override
    public void onCancel() {
        owner.listener.onCancel();
    }
}
