/*
 * Login request that takes a code and a lite-login callback; building the request and handling its
 * response are native, while saveInfo persists the result. saveInfo acts only on a non-null entity
 * that reports success. It stores the refresh token under up_lite_rt, the key
 * UserInfoManager.getAt reads, and when user info is present it saves the account fields, marks
 * the session active, clears stale disk caches, starts preloading and writes "false" to the
 * stop-service flag.
 */
package com.jallevio.client.login.request;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.LiteLoginEntity;
import com.huawei.jallevio.data.bean.UserInfo;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.util.PreferenceUtil;
import com.jallevio.client.cache.PreloadManager;

import unnamed.BaseRequest2;
import unnamed.DiskLruCacheManager;
import unnamed.RequestCallback;
import com.jallevio.client.framework.callback.ILiteLoginCallBack;

public class LiteLoginRequest extends BaseRequest2
{
    private static final int TIME_OUT = 10000;

    private String code;

    private ILiteLoginCallBack liteLoginCallBack;

    public LiteLoginRequest(String code, ILiteLoginCallBack liteLoginCallBack) {
        this.code = code;
        this.liteLoginCallBack = liteLoginCallBack;
    }

    @Override
    public native boolean beforeRequest(HttpRequest request, RequestCallback callback);

    @Override
    public native void onSuccess(HttpResponse response);

    @Override
    public native void onFail(int errorCode, Object data);

    private void saveInfo(LiteLoginEntity entity) {
        if (entity != null&&entity.isSuccess()) {
            // Written even when user info is null, so getAt can later exchange this token for an
            // access token.
            spManager.putEncryptedString("up_lite_rt",entity.getRefreshToken());

            UserInfo userInfo = entity.getUserInfo();
            if (userInfo != null) {
                // userAccount is overwritten only when non-empty, so an earlier value survives;
                // the other fields are written exactly as received.
                if (!TextUtils.isEmpty(userInfo.getUserAccount())) {
                    spManager.putEncryptedString("userAccount", userInfo.getUserAccount());
                }
                spManager.putEncryptedString("uid", userInfo.getUserId());

                String userName = userInfo.getLoginUserName();
                String nickName = userInfo.getNickName();
                spManager.putEncryptedString("accountName", userName);
                // Falls back to the login name: with nickName "" and userName "alice", both
                // accountName and nickName store "alice".
                spManager.putEncryptedString("nickName", !TextUtils.isEmpty(nickName) ? nickName : userName);
                spManager.putEncryptedString("headPictureURL", userInfo.getHeadPictureUrl());
                spManager.putBoolean("session_state", true);

                // Cache clearing and preloading run only when userInfo is non-null.
                DiskLruCacheManager.getInstance().clearStaleCaches(false);

                PreloadManager.getInstance().startPreload();
                PreferenceUtil.writeString("STOP_SERVICE_FLAG", "false");

            }
        }
    }
}
