/*
 * Declares the upgrade component's contract. It covers version checks, callback registration keyed
 * by an Integer type, and force-update queries on a result object, a postcard or a path. It also
 * covers showing update dialogs and starting or denying the download.
 */
package com.jallevio.client.framework.service.component.in.upgrade;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;

/**
 * 检测升级接口
 *
 */
public interface IComponentUpgrade extends IComponent {
    void checkVersion(Context context, int updateTab);

    void checkAndUpgrade(Activity activity, CommonCallBack commonCallBack);

    /**
     * Callbacks are held per Integer type, and unRegisterCallBack takes the same type key to
     * remove one.
     */
    void registerCallBack(Integer type, CommonCallBack commonCallBack);

    void unRegisterCallBack(Integer type);

    boolean isForceUpdatePostcard(Object postcard);

    boolean isForceUpdate(Object resultInfo);

    void showUpdateDialog(Activity activity, Object resultInfo);

    void showJallevioUpdateDialog(Activity activity);

    boolean isForceUpdatePath(String path);

    void denyDownLoad();

    void startDownLoad();
}
