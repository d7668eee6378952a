/*
 * Gson target for the stored cache switch, holding only its apk section.
 */
package com.jallevio.client.cache;

import java.io.Serializable;

public class CacheBbdConfig implements Serializable {
    private Apk apk;

    public Apk getApk() {
        return apk;
    }

    public void setApk(Apk apk) {
        this.apk = apk;
    }
}
