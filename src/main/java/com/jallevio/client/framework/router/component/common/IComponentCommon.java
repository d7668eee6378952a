/*
 * Declares two common-component operations: initGrs, which takes a Context, and shareMoney, which
 * takes an activity, a ShareEntity, an int of hidden-channel bits, an extra object and a
 * ShareMoneyConfigRsp callback.
 */
package com.jallevio.client.framework.router.component.common;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

public interface IComponentCommon extends IComponent {

    void initGrs(Context context);

    void shareMoney(Activity activity, ShareEntity shareEntity, int hideChanelBits, Object objectContext, Callback<ShareMoneyConfigRsp> shareMoneyRspCallback);
}
