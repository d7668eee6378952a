/*
 * Base response holding the result code and message read from a bundle; missing keys yield 0 and
 * null.
 */
package com.huawei.works.auths.base;

import android.os.Bundle;

public abstract class BaseResp {

    public int errorCode;

    public String errMsg;

    public void readFromBundle(Bundle bundle) {
        errorCode = bundle.getInt("_wlapi_resp_code");
        errMsg = bundle.getString("_wlapi_resp_message");
    }

}
