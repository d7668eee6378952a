/*
 * Serializable data holder for one tag, with a code, an image string and a name; InterestTagDetail
 * keeps lists of it.
 */
package com.huawei.jallevio.data.requests.interest;

import java.io.Serializable;

public class TagInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized TagInfo objects readable across compatible
     * changes.
     */
    private static final long serialVersionUID = -2440858908047552716L;
    private String tagCode;
    private String tagImage;
    private String tagName;

    public String getTagCode() {
        return this.tagCode;
    }

    public String getTagImage() {
        return this.tagImage;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
