/*
 * Receives both of StoreTelDialog's phone fields as typed on confirm, or a cancel notice.
 */
package com.lorsatec.business.ui.view.dialog;

public interface StoreTelCallback {
    void onConfirm(String telephone1, String telephone2);
    void onCancel();
}
