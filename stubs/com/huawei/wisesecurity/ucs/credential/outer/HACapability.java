// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.credential.outer.HACapability: the
// event reporting a credential client is given.
package com.huawei.wisesecurity.ucs.credential.outer;

import android.content.Context;

import unnamed.ParamsBuilder;

public interface HACapability {
    void onEvent(Context context, String eventTag, ParamsBuilder parameters);
}
