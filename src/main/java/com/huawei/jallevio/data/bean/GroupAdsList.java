/*
 * Holds a list of ScrollAds, which stays null until setGroupAds is called.
 */
package com.huawei.jallevio.data.bean;

import java.util.ArrayList;

public class GroupAdsList {
    private ArrayList<ScrollAds> groupAds;

    public ArrayList<ScrollAds> getGroupAds() {
        return groupAds;
    }

    public void setGroupAds(
        ArrayList<ScrollAds> groupAds) {
        this.groupAds = groupAds;
    }
}
