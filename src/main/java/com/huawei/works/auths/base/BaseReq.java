/*
 * Base request that writes its getType value under the command-type key before subclasses add
 * their own fields.
 */
package com.huawei.works.auths.base;

import android.os.Bundle;

public abstract class BaseReq {

    public static final int TYPE_UNKNOWN = 0;

    public static final int TYPE_AUTH = 2;

    public abstract int getType();

    public void writeToBundle(Bundle bundle) {
        bundle.putInt("_wlapi_auth_command_type", getType());
    }

}
