/*
 * Helpers for a successful sign-in: saveUserInfo writes the account's id, names, tokens and site
 * id into SharedPerformanceManager and fetches the head picture URL asynchronously, while
 * changeAccountTip posts a tip message to the caller's Handler when the user id differs from the
 * one already stored. changeAccountTip reads the old uid, so callers must run it before
 * saveUserInfo replaces it.
 */
package com.jallevio.client.common.manager.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.datatype.UserInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.entities.LoginEventEntity;
import com.jallevio.client.login.HwidLoginChecker;

/**
 * NativeLogin相关的工具类
 * 
 * 
 */

public class NativeLoginUtils {
    private static final String TAG = "NativeLoginUtils";
    /**
     * what code handled by NativeLoginManager.handleMessage; it must differ from that handler's
     * other codes (1, 105, 163, 165).
     */
    public static final int WHAT_CHANGE_ACCOUNT_TIP = 7001;
    /**
     * Toast duration used with the account-change tip.
     */
    public static final int DURATION = 7000;

    public static void saveUserInfo(final Context mContext, final CloudAccount mAccount) {
        // A null account does nothing. The fields below are written synchronously, while the head
        // picture arrives later, so readers of headPictureURL may see the previous value until
        // event 156 is posted.
        if (mAccount != null) {
            final SharedPerformanceManager spManager = SharedPerformanceManager.newInstance(mContext);
            // 获取详细的用户信息
            CloudRequestHandler headPicuriListener = new CloudRequestHandler() {
                @Override
                public void onFinish(Bundle bundle) {
                    LogMaker.info(TAG, "onFinish UserInfoCloudRequestHandler" + bundle);
                    UserInfo usrInfo = bundle.getParcelable("userInfo");
                    String mHeadPictureURL = null;
                    String oldPicUrl;
                    if (usrInfo != null) {
                        mHeadPictureURL = usrInfo.getHeadPictureURL();
                        oldPicUrl = spManager.getString("headPictureURL", "");
                        // Only a non-null URL that differs from the stored one is written; a
                        // missing userInfo keeps the old URL, but event 156 is still posted on
                        // every onFinish.
                        if (mHeadPictureURL != null && !mHeadPictureURL.equals(oldPicUrl)) {
                            spManager.saveString("headPictureURL", mHeadPictureURL);
                        }
                    }
                    new LoginEventEntity(156).sendToTarget();
                }

                @Override
                public void onError(ErrorStatus errorStatus) {
                    LogMaker.info(TAG, "ErrorStatus UserInfoCloudRequestHandler" + errorStatus.getErrorCode() + " "
                        + errorStatus.getErrorReason());
                    // On error the stored URL is cleared to an empty string and the same event 156
                    // is posted as on success.
                    spManager.saveString("headPictureURL", "");
                    new LoginEventEntity(156).sendToTarget();
                }
            };
            // The request is only started here; the fields below are saved without waiting for
            // either callback.
            mAccount.getUserInfo(mContext, "1000", headPicuriListener);
            String mAccountName = mAccount.getAccountInfo().getString("accountName");
            String mUserId = mAccount.getAccountInfo().getString("userId");
            LogMaker.error(TAG, "登录保存userid： " + mUserId);
            spManager.saveString("uid", mUserId);
            String mServiceToken = mAccount.getServiceToken();
            String nickName = mAccount.getAccountInfo().getString("loginUserName");
            LogMaker.error(TAG, "登录保存mAccountName " + mAccountName);
            LogMaker.error(TAG, "登录保存NICKNAME " + nickName);
            spManager.saveString("accountName", mAccountName);
            spManager.saveString("nickName", nickName);
            spManager.saveString("serviceToken", mServiceToken);
            // The site id is stored in its string form through concatenation.
            spManager.saveString("site_id", mAccount.getSiteId() + "");
            String mToken = mAccount.getAuthToken();
            spManager.saveString("authToken", mToken);
            
            HwidLoginChecker.saveLoginState(mContext);
        }
    }

    /**
     * 登录或者切换账号时判断UID是否已经变化，如果已经变化弹出Toast提醒
     * @param uid 本次登录返回的UID
     */
    public static void changeAccountTip(Context mContext,String uid,String nickName,  Handler myHandler){
        // No tip on first login (empty stored uid), on the same uid, or without a handler.
        // Example: stored "a", new "b" posts 7001 with the name; stored "" posts nothing.
        // NativeLoginManager passes the account name as nickName.
        String oldUserId = SharedPerformanceManager.newInstance(mContext).getString("uid", "");
        if(!BaseUtils.isEmpty(oldUserId) && !oldUserId.equals(uid) && myHandler != null){
            Message message = myHandler.obtainMessage();
            message.what = WHAT_CHANGE_ACCOUNT_TIP;
            message.obj = nickName;
            message.sendToTarget();
        }
    }
}
