/*
 * Pairs a navigation bar tab with four image URLs, a big and a sup image, each in a plain and a
 * selected form.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.home.view.NavigationBarItem;

public class EnableLog {

    public EnableLog(String bigUrl, String supUrl, String bigSelectedUrl, String supSelectedUrl, NavigationBarItem enableTab) {
        this.bigUrl=bigUrl;
        this.supUrl=supUrl;
        this.bigSelectedUrl=bigSelectedUrl;
        this.supSelectedUrl=supSelectedUrl;
        this.enableTab=enableTab;
    }

    /**
     * Leaves all four URLs null, so readers must handle null.
     */
    public EnableLog(NavigationBarItem enableTab) {
        this.enableTab=enableTab;
    }

    public String bigUrl;

    public String supUrl;

    public String bigSelectedUrl;

    public String supSelectedUrl;

    public NavigationBarItem enableTab;
}
