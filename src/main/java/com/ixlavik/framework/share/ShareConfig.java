/*
 * Serializable wrapper around a list of ShareConfigItem entries. The setter stores the given list
 * reference, and obtainShareConfigList returns that same reference, which is null until it is set.
 */
package com.ixlavik.framework.share;

import java.io.Serializable;
import java.util.List;

public class ShareConfig implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private List<ShareConfigItem> shareConfigList;

    public List<ShareConfigItem> obtainShareConfigList() {
        return shareConfigList;
    }

    public void setShareConfigList(List<ShareConfigItem> sList) {
        this.shareConfigList = sList;
    }


}
