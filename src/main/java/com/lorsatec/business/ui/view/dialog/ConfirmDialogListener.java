/*
 * Callbacks fired by ConfirmDialog's submit and cancel buttons, each before the dialog is
 * dismissed.
 */
package com.lorsatec.business.ui.view.dialog;

public interface ConfirmDialogListener {
    void onConfirm();
    void onCancel();
}
