/*
 * Serializable wrapper around a list of share config items, read through obtainShareConfigList;
 * the list is null until setShareConfigList is called.
 */
package com.jallevio.client.common.entities;

import java.io.Serializable;
import java.util.List;

public class ShareConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ShareConfigItem> shareConfigList;

    public List<ShareConfigItem> obtainShareConfigList() {
        return shareConfigList;
    }

    public void setShareConfigList(List<ShareConfigItem> shareConfigList) {
        this.shareConfigList = shareConfigList;
    }

}
