/*
 * Receives the count and checked tag ids from TagAdvancedDialog, on confirm and on cancel alike.
 */
package com.lorsatec.business.ui.view.dialog;

public interface TagCallback {
    public void onConfirm(long count, String[] selectTags);
}
