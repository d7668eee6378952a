package com.jallevio.client.cache.bean;

/**
 * The ".meta.json" file written beside each disk cache entry: it keeps the entry's ETag.
 */
public class PersistMeta {
    private String eTag;

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
