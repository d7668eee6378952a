package com.jallevio.client.upgrade.interfaces;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.upgrade.JallevioUpgrade;
import com.jallevio.client.upgrade.entity.UpdateInfo;

/**
 *
 * upgrade proxy.
 */
public interface IComponentUpgradeProxy {

    void clearCache();

    /**
     * check update app.
     *
     * @param activity activity
     * @param updateType updateType
     * @param callBack callback
     */
    void checkUpdate(final Context activity, final int updateType, final JallevioUpgrade.CallBack<UpdateInfo> callBack);

    /**
     *get upgrade param.
     *
     * @param key key
     * @param defaultValue defaultValue
     */
    String getUpgradeParam(final String key, final String defaultValue);

    /**
     * show Upgrade Dialog.
     *
     * @param activity activity
     * @param isCancel isCancel
     */
    void showUpgradeDialog(final Context activity, final boolean isCancel);

    /**
     *  cancel Download.
     *
     */
    void cancelDownload();

    /**
     * show Progress Dialog.
     *
     * @param activity activity
     * @param isCancel isCancel
     * @param style style
     */
    void showProgressDialog(final Context activity, final boolean isCancel, final int style);

    /**
     * Tells whether the file at path can be installed from the given activity.
     */
    boolean canInstall(Activity activity, String path);

    /**
     * Download progress and completion are reported through callBack.
     */
    void downloadApk(Activity activity, String url, DownLoadCallBack callBack);

    /**
     * Records the given upgrade info together with the url it belongs to.
     */
    void recordUpgradeInfo(String info, String url);

}
