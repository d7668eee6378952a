/*
 * Wraps one ShareConfig in a data field with a plain getter and setter.
 */
package com.ixlavik.framework.share;

public class ShareInfo {

    private ShareConfig data;

    public ShareConfig getData() {
        return data;
    }

    public void setData(ShareConfig iList) {
        this.data = iList;
    }

}
