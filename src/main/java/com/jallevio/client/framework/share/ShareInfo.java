/*
 * Holds a single ShareConfig that is null until setData stores one.
 */
package com.jallevio.client.framework.share;

import com.huawei.jallevio.data.bean.ShareConfig;

public class ShareInfo {
    private ShareConfig data;

    public ShareConfig getData() {
        return this.data;
    }

    public void setData(ShareConfig data) {
        this.data = data;
    }
}
