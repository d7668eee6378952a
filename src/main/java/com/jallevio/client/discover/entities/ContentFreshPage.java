/*
 * Plain holder for one flag telling whether a page needs refreshing.
 */
package com.jallevio.client.discover.entities;

public class ContentFreshPage {
    boolean needRefreshPage;

    public boolean isNeedRefreshPage() {
        return needRefreshPage;
    }

    public void setNeedRefreshPage(boolean needRefreshPage) {
        this.needRefreshPage = needRefreshPage;
    }
}
