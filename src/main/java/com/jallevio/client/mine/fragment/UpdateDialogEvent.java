/*
 * Event holding two flags: whether the dialog was dismissed and whether no update is needed. The
 * one-argument constructor leaves dialogDismiss false.
 */
package com.jallevio.client.mine.fragment;

public class UpdateDialogEvent {
    private boolean dialogDismiss;

    private boolean isNewest;

    public UpdateDialogEvent(boolean isNewest) {
        this.isNewest = isNewest;
    }

    public UpdateDialogEvent(boolean isNewest, boolean dialogDismiss) {
        this.dialogDismiss = dialogDismiss;
        this.isNewest = isNewest;
    }

    public boolean isDialogDismiss() {
        return dialogDismiss;
    }

    /**
     * isNotUpdate and setNotUpdate read and write the isNewest field.
     */
    public boolean isNotUpdate() {
        return isNewest;
    }

    public void setDialogDismiss(boolean dialogDismiss) {
        this.dialogDismiss = dialogDismiss;
    }

    public void setNotUpdate(boolean notUpdate) {
        this.isNewest = notUpdate;
    }
}
