/*
 * Sends the service component's outward calls on to other components through VMRouter, all as
 * static methods with no state beyond a log tag. Both share methods look up the component
 * registered at "/component_share/share" on every call and go ahead only if it implements
 * IComponentShare. If it doesn't, the call is skipped without logging and the callback or listener
 * is never run. The insurance method instead routes a postcard to the "/commonh5/insurebuy" page,
 * carrying the link and the data as named string parameters.
 */
package com.jallevio.client.service;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

import unnamed.LogManager;

/**
 * 服务组件调用其他组件的出口.
 */
public class ComponentServiceOut {
    private static final String TAG = "ComponentServiceOut";

    /**
     * 初始化.
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // 暂无初始化
    }

    /**
     * 分享赚钱.
     *
     * @param activity            访问页面所属Activity
     * @param shareEntity         接口传参实体类
     * @param fromType            来源类型
     * @param shareResponseBack   分享配置回调函数
     */
    public static void shareMoney(Activity activity, ShareEntity shareEntity, int fromType, Callback<ShareMoneyConfigRsp> shareResponseBack) {
        // The lookup is not cached, so each call resolves the component again.
        IComponent componentShare = VMRouter.navigation("/component_share/share");
        // instanceof is also false for a null lookup result, so a missing component ends the call
        // quietly.
        if (componentShare instanceof IComponentShare) {
            ((IComponentShare) componentShare).shareMoney(activity, shareEntity, fromType, shareResponseBack);
        }
    }

    /**
     * 展示帮卖赚邀请弹框.
     *
     * @param activity                 访问页面所属Activity
     * @param shareMoneyConfigRsp      返佣配置
     * @param shareEntity              接口传参实体类
     * @param inviteFromType           邀请帮卖赚活动位置
     * @param iActivityDialogShowChangeListener 回调监听,通知调用方业务活动弹框显隐变化
     */
    public static void showShareMoneyDialog(Activity activity, ShareMoneyConfigRsp shareMoneyConfigRsp, ShareEntity shareEntity, int inviteFromType, IActivityDialogShowChangeListener iActivityDialogShowChangeListener) {
        // Uses the same lookup and skip rule as shareMoney.
        IComponent componentShare = VMRouter.navigation("/component_share/share");
        if (componentShare instanceof IComponentShare) {
            ((IComponentShare) componentShare).showShareMoneyDialog(activity, shareMoneyConfigRsp, shareEntity, inviteFromType, iActivityDialogShowChangeListener);
        }
    }

    /**
     * 打开购买保险H5页面.
     *
     * @param context 上下文
     * @param url     保险链接
     * @param dataUrl 作为sn参数传给H5
     */
    public static void toInSureBuyPage(Context context,String url, String dataUrl) {
        LogManager.Companion.logInfo(TAG, "toInSureBuyPage");
        // The page path and the parameter keys below have to match what the target H5 route reads.
        VMPostcard postcard = new VMPostcard("/commonh5/insurebuy");
        postcard.withString("url", url);
        // dataUrl is sent under the key "sn", not under its own name.
        postcard.withString("sn", dataUrl);
        VMRouter.navigation(context, postcard);
    }
}
