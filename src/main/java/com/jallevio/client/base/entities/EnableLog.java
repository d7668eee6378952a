/*
 * Holds four URL strings, big and sup, each in plain and selected forms, together with a
 * NavigationBarItem. Both constructors log a fixed info line.
 */
package com.jallevio.client.base.entities;

import com.jallevio.client.view.NavigationBarItem;

import com.android.logmaker.LogMaker;

public class EnableLog {
    public String bigUrl;
    public String supUrl;
    public String bigSelectedUrl;
    public String supSelectedUrl;
    public NavigationBarItem enableTab;

    public EnableLog(String bigUrl, String supUrl, String bigSelectedUrl, String supSelectedUrl,
        NavigationBarItem enableTab) {
        LogMaker.info("EnableLog", "EnableLog");
        this.bigUrl = bigUrl;
        this.supUrl = supUrl;
        this.bigSelectedUrl = bigSelectedUrl;
        this.supSelectedUrl = supSelectedUrl;
        this.enableTab = enableTab;
    }

    /**
     * Leaves all four URL fields null; only the tab is set.
     */
    public EnableLog(NavigationBarItem enableTab) {
        LogMaker.info("EnableLog", "EnableLog");
        this.enableTab = enableTab;
    }
}
