/*
 * Mutable pair of a dialog name and the name of an H5 method tied to it, set through the
 * constructor or setters and returned unchanged by the getters.
 */
package com.jallevio.client.base.entities;

public class H5DialogInfo {
    private String dialogName;
    private String h5MethodName;

    public H5DialogInfo(String dialogName, String h5MethodName) {
        this.dialogName = dialogName;
        this.h5MethodName = h5MethodName;
    }


    public String getDialogName() {
        return dialogName;
    }


    public String getH5MethodName() {
        return h5MethodName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }

    public void setH5MethodName(String h5MethodName) {
        this.h5MethodName = h5MethodName;
    }
}
