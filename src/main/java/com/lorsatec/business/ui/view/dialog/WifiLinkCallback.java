/*
 * Receives WifiLinkDialog's bottom-bar choice, confirm or cancel, with no data.
 */
package com.lorsatec.business.ui.view.dialog;

public interface WifiLinkCallback {
    public void onCancel();
    public void onConfirm();
}
