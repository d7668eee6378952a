/*
 * Holds a list of TagDetail, a title, a gift-checked flag and a background image link, each with a
 * get/set pair.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.huawei.jallevio.data.bean.discover.TagDetail;

import java.util.List;

public class RelatedTagList {
    private List<TagDetail> relatedTags;
    private String title;
    /**
     * The explicit false matches a boolean field's default; only setGiftChecked changes it.
     */
    private boolean giftChecked = false;
    /**
     * Stored as a plain string; nothing here parses it as a URI.
     */
    private String backgroundImgUri;

    public String getBackgroundImgUri() {
        return backgroundImgUri;
    }

    public void setBackgroundImgUri(String backgroundImgUri) {
        this.backgroundImgUri = backgroundImgUri;
    }

    public List<TagDetail> getRelatedTags() {
        return relatedTags;
    }

    public void setRelatedTags(List<TagDetail> relatedTags) {
        this.relatedTags = relatedTags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGiftChecked() {
        return giftChecked;
    }

    public void setGiftChecked(boolean giftChecked) {
        this.giftChecked = giftChecked;
    }
}
