package com.lorsatec.business.ui.view.dialog;

/**
 * Receives PayOverDialog's result: the chosen number on confirm, or a cancel notice.
 */
public interface PayOverCallback {
    public void onConfirm(long number);
    public void onCancel();
}
