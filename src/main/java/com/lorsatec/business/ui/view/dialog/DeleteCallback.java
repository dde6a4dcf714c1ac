/*
 * Called by DeleteConfirmDialog when the user confirms the deletion.
 */
package com.lorsatec.business.ui.view.dialog;

public interface DeleteCallback {
    void onConfirm();
}
