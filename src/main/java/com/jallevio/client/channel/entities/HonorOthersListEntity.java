/*
 * Holds a titled "others" block: a list of HonorOthersEntity items plus a title and a "more" URL,
 * all null until set.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.common.entities.HonorOthersEntity;

import java.util.List;

public class HonorOthersListEntity {
    private List<HonorOthersEntity> honorOthers;
    private String title = null;
    private String moreUrl = null;

    public List<HonorOthersEntity> getHonorOthers() {
        return this.honorOthers;
    }

    public String getMoreUrl() {
        return this.moreUrl;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through the
     * getter.
     */
    public void setHonorOthers(List<HonorOthersEntity> honorOthers) {
        this.honorOthers = honorOthers;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
