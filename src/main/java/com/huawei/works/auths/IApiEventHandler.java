/*
 * Receives decoded authorization responses passed on by handleIntent.
 */
package com.huawei.works.auths;

import com.huawei.works.auths.base.BaseResp;

public interface IApiEventHandler {

    void onResp(BaseResp baseResp);

}
