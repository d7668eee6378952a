/*
 * Holds one accessory block: a title, a "more" URL, and the accessories in two shapes, a list of
 * arrays and a flat list. Fields are only set and read through the accessors, with no checks or
 * copying.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.common.entities.HonorAccessoryEntity;

import java.util.List;

public class HonorAccessoryListEntity {
    /**
     * Each list element is an array of accessory entities, so one element can group several items,
     * and nothing here fixes the array length.
     */
    private List<HonorAccessoryEntity[]> honorAccessory;
    private List<HonorAccessoryEntity> honorAllAccessory;
    private String title = null;
    private String moreUrl = null;

    public List<HonorAccessoryEntity[]> getHonorAccessory() {
        return this.honorAccessory;
    }

    public List<HonorAccessoryEntity> getHonorAllAccessory() {
        return this.honorAllAccessory;
    }

    public String getMoreUrl() {
        return this.moreUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setHonorAccessory(List<HonorAccessoryEntity[]> honorAccessory) {
        this.honorAccessory = honorAccessory;
    }

    public void setHonorAllAccessory(List<HonorAccessoryEntity> honorAllAccessory) {
        this.honorAllAccessory = honorAllAccessory;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
