package com.jallevio.client.discovernew.entities;

import com.jallevio.client.framework.ugc.entities.UGCContent;

/**
 * Answer of deleting an uploaded UGC file; DelUGCFileRequest attaches the deleted content so the
 * receiver can match the result to its item.
 */
public class UGCFileDelRes {
    private UGCContent content;

    public UGCContent getContent() {
        return content;
    }

    public void setContent(UGCContent content) {
        this.content = content;
    }
}
