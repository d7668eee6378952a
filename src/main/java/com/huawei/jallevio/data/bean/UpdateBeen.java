/*
 * Holds four strings for an update prompt: a dialog title, a version, content text and a button
 * name, each with a plain getter and setter and no checks.
 */
package com.huawei.jallevio.data.bean;

public class UpdateBeen {
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String dialogTitle;
    String updateVersion;
    String updateContent;
    String buttonName;

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

}
