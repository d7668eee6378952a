/*
 * Persists the signed-in account's details into encrypted shared preferences and posts a login
 * event. saveLocalUserInfo is the entry point. It stores the head picture URL through
 * getLocalUserInfo, which also sends the event. It then writes the user id, account name, nickname
 * and device id, and finally triggers LoginUtil.loginDataReport. The tip, push-token and toast
 * helpers are declared native.
 */
package com.jallevio.client.login.utils;

import android.content.Context;

import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.login.bean.LocalAccountInfo;

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class NativeLoginUtils {

    private static final String TAG = "NativeLoginUtils";

    /**
     * 定义常量
     */

    public static final int DURATION = 7000;

    /**
     * 点击头部提示
     */
    public native static void changeAccountTip2(Context mContext, String pictureURL, String accountName);

    /**
     * 获取本地用户信息
     *
     * @param mLocalAccountInfo 账户信息实体类
     */
    private static void getLocalUserInfo(LocalAccountInfo mLocalAccountInfo, SharedPerformanceManager mSharedPerformanceManager) {
        // Both arguments are required; if either is null nothing is stored, no event is sent and
        // only an error is logged.
        if (null != mLocalAccountInfo && null != mSharedPerformanceManager) {
            String imageUrl = mLocalAccountInfo.getHeaderPictuerUrl();
            // A missing stored value reads as an empty string.
            String oImageUrl = mSharedPerformanceManager.getEncryptString("headPictureURL", "");
            // Writes only when the new URL is non-null and differs from the stored one; for
            // example, stored "a.png" and new "a.png" skips the write. The event below is sent
            // either way.
            if (imageUrl != null && !imageUrl.equals(oImageUrl)) {
                mSharedPerformanceManager.putEncryptedString("headPictureURL", imageUrl);
            }
            // 发送eventbus
            new LoginEventEntity(156).sendToTarget();
        } else {
            LogManager.LogFacade.logError(TAG, "getUserInfo error");
        }
    }

    /**
     * 保存本地用户信息
     */
    public static void saveLocalUserInfo(Context mContext, LocalAccountInfo mLocalAccountInfo) {
        // A null account returns silently, before any preference is read or written.
        if (null == mLocalAccountInfo) {
            return;
        }
        SharedPerformanceManager mSharedPerformanceManager = SharedPerformanceManager.getInstance(mContext);
        // Runs before the four writes below, so the head picture URL is stored and the event
        // posted before uid, accountName, nickName and udid are updated.
        getLocalUserInfo(mLocalAccountInfo, mSharedPerformanceManager);
        mSharedPerformanceManager.putEncryptedString("uid", mLocalAccountInfo.getUserId());
        mSharedPerformanceManager.putEncryptedString("accountName", mLocalAccountInfo.getAccountName());
        mSharedPerformanceManager.putEncryptedString("nickName", mLocalAccountInfo.getLoginUserName());
        mSharedPerformanceManager.putEncryptedString("udid", mLocalAccountInfo.getDeviceId());
        // Called last, after every field above has been written.
        LoginUtil.loginDataReport(mContext);
    }

    /**
     * 记录pushToken和对应Uid的关系
     */
    public native static void recordPushtokenAndUid(Context mContext);

    public native static void showToast(final Context context, final String text, final int duration);
}
