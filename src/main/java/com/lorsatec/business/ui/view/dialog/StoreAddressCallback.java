/*
 * Receives StoreAddressDialog's trimmed address on confirm, or a cancel notice.
 */
package com.lorsatec.business.ui.view.dialog;

public interface StoreAddressCallback {
    void onConfirm(String address);
    void onCancel();
}
