/*
 * Wraps the share configuration under a data field so the response JSON can be parsed in one step.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.ShareConfig;

/**
 * 推荐有礼
 *
 */
public class ShareInfo {

    private ShareConfig data;

    public ShareConfig getData() {
        return data;
    }

    public void setData(ShareConfig data) {
        this.data = data;
    }
}
