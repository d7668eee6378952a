/*
 * Wraps an ArrayList of ScrollAds; unlike ScrollAds it is not Serializable, so writing it to an
 * ObjectOutputStream throws NotSerializableException.
 */
package com.huawei.jallevio.data.bean;

import java.util.ArrayList;

public class ScrollAdList
{
    private ArrayList<ScrollAds> scrollAds;

    public ArrayList<ScrollAds> getScrollAds()
    {
        return this.scrollAds;
    }

    public void setScrollAds(ArrayList<ScrollAds> scrollAds)
    {
        this.scrollAds = scrollAds;
    }
}
