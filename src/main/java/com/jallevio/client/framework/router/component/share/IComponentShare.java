package com.jallevio.client.framework.router.component.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

import java.util.Map;

/**
 * Contract of the share component. It covers the money-share flow, share dialogs, share and poster
 * pages, and share from the current page.
 */
public interface IComponentShare extends IComponent {

    /**
     * 分享
     *
     * @param activity             activity
     * @param shareEntity          分享内容实体类
     * @param isExperienceCustomer 是否是超级体验顾问
     */
    void shareMoney(Activity activity, ShareEntity shareEntity, int isExperienceCustomer, Callback<ShareMoneyConfigRsp> source);

    /**
     * 显示分享弹层
     *
     * @param activity           activity
     * @param shareMoneyConfigRsp 分享内容实体类
     * @param shareEntity        分享内容实体类
     * @param isExperienceCustomer       是否是超级体验顾问
     * @param listener           弹层回调
     */
    void showShareMoneyDialog(Activity activity, ShareMoneyConfigRsp shareMoneyConfigRsp, ShareEntity shareEntity,
                              int isExperienceCustomer, IActivityDialogShowChangeListener listener);

    /**
     * 显示注册登陆弹层
     *
     * @param activity                  activity
     * @param shareEntity               shareEntity
     * @param iActivityDialogShowChangeListener 注册登录取消回调
     */
    Dialog showShareWebView(Activity activity, ShareEntity shareEntity, IActivityDialogShowChangeListener iActivityDialogShowChangeListener);

    /**
     * 到分享页面
     *
     * @param context  context
     * @param paramMap paramMap
     */
    VMRouteResponse toSharePage(Context context, Map<String, Object> paramMap);

    /**
     * 到分享海报页面入口
     *
     * @param context      context
     * @param paramMap     paramMap
     */
    VMRouteResponse toSharePosterPage(Context context, Map<String, String> paramMap);

    /**
     * 当前页面分享
     *
     * @param context 页面
     * @param shanreUrl 当前页面链接
     */
    void commonShareMethod(Context context, String shanreUrl);

    /**
     * 当前页面分享,指定点击回调
     * 可指定一个回调，在点击分享后额外执行
     *
     * @param context 页面
     * @param shanreUrl 当前页面链接
     * @param callback 回调接口
     */
    void commonShareMethod(Context context, String shanreUrl, CommonShareClickWrap.IClickCallback callback);


    /**
     * h5评价成功后调用native分享逻辑
     *
     * @param context 页面
     * @param url url
     */
    void evaluateSuccessShare(Context context, String url);

    /**
     * 通知分享配置变化
     */
    void notifyConfigureChg();

    /**
     * 释放分享资源
     *
     * @param activity activity
     */
    void releaseCommonShareDialog(Context activity);
}
