package com.jallevio.client.framework.router.component.uikit;

import android.app.Activity;
import android.content.res.Configuration;

import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;

import java.util.Map;

/**
 * 组件通用接口
 * IComponentUiKit
 */
public interface IComponentUiKit extends IComponent {
    /**
     * 设置当前页面ID
     * @param previousPageId 上一页面ID
     * @param appPageId 当前页面ID
     * @param curRNPageId 直接跳转的RN页面ID
     */
    void setCurrentPageId(String previousPageId, String appPageId, String curRNPageId);

    /**
     * 展示指定的组件族内的所有弹窗
     * @param activity 当前页面
     * @param listener 弹窗展示结果回调
     * @param targetGroupKey 组件名
     */
    void showChildrenDialog(Activity activity, IActivityDialogShowChangeListener listener, String targetGroupKey);

    /**
     * 屏幕配置变化通知
     * @param newConfig
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 释放rn策略弹窗
     * @param mCurrentActivity
     */
    void releaseRnStrategyPopup(Activity mCurrentActivity);

    /**
     * rn策略弹窗
     * @param act 当前页面
     * @param map 弹窗的所有参数
     */
    void getStrategyDialog(RnBaseActivity act, Map<String, String> map);

    /**
     * nps弹窗
     * @param act 当前页面
     * @param pageCode 当前页面id
     * @param callBackListener 反馈回调
     */
    void openNpsDialog(Activity act, String pageCode, CallBackListener<Boolean> callBackListener);

    /**
     * 播放策略弹窗
     * @param map 弹窗的参数
     */
    void popStrategyDialog(Map<String, String> map);

    /**
     * 查询rn弹窗信息
     * @param rnBaseHost
     * @param rnPageId
     */
    void queryPopupInfo(ReactNativeBaseHost rnBaseHost, String rnPageId);
}
