package com.jallevio.client.home.entities;

/**
 * One tab of the home page's tab pop-up: its name and whether it is the checked one.
 */
public class SubnavCheckStatus {
    private String tabName;

    private boolean checked;

    public SubnavCheckStatus(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
