package com.jallevio.client.cache.bean;

import java.io.Serializable;

/**
 * The CDN check file: "time" is when the CDN copy was published, in milliseconds.
 */
public class CdnIndexResp implements Serializable {
    private long time;

    public long getTime() {
        return time;
    }
}
