/*
 * Apk section of the cache switch: a starting version code and a blacklist string of version
 * codes.
 */
package com.jallevio.client.cache;

import java.io.Serializable;

class Apk implements Serializable {
    private String beginVersionCode;

    private String blackVersionCodeList;

    public Apk() {}

    public String getBeginVersionCode() {
        return beginVersionCode;
    }

    public String getBlackVersionCodeList() {
        return blackVersionCodeList;
    }
}
