package com.jallevio.client.login.request;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.LiteLoginEntity;
import com.huawei.jallevio.data.bean.UserInfo;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.util.PreferenceUtil;
import com.jallevio.client.cache.PreloadManager;

import unnamed.BaseRequest2;
import unnamed.DiskLruCacheManager;
import unnamed.HttpRequest;
import unnamed.HttpResponse2;
import unnamed.RequestCallback;
import com.jallevio.client.framework.callback.ILiteLoginCallBack;

/**
 * Logs in with a code and reports back through liteLoginCallBack; saveInfo persists the resulting
 * session.
 */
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
    public native void onSuccess(HttpResponse2 response);

    @Override
    public native void onFail(int errorCode, Object data);

    /**
     * Nothing is saved unless the entity is non-null and successful. The refresh token is written
     * even when userInfo is null, but session_state is then left unchanged.
     */
    private void saveInfo(LiteLoginEntity entity) {
        if (entity != null&&entity.isSuccess()) {
            // The key must match the one read in UserInfoManager.getAt, or getAt finds no token.
            spManager.saveString("up_lite_rt",entity.getRefreshToken());

            UserInfo userInfo = entity.getUserInfo();
            if (userInfo != null) {
                // A blank account keeps any previously saved userAccount.
                if (!TextUtils.isEmpty(userInfo.getUserAccount())) {
                    spManager.saveString("userAccount", userInfo.getUserAccount());
                }
                spManager.saveString("uid", userInfo.getUserId());

                String userName = userInfo.getLoginUserName();
                String nickName = userInfo.getNickName();
                spManager.saveString("accountName", userName);
                // An empty nickname falls back to the login name, e.g. name "a" with nickname ""
                // stores "a" for both keys.
                spManager.saveString("nickName", !TextUtils.isEmpty(nickName) ? nickName : userName);
                spManager.saveString("headPictureURL", userInfo.getHeadPictureUrl());
                // The session flag is set only after the profile fields are written. Cache
                // clearing, preload and the stop flag reset follow in that order.
                spManager.saveBoolean("session_state", true);

                DiskLruCacheManager.getInstance().clearStaleCaches(false);

                PreloadManager.getInstance().startPreload();
                PreferenceUtil.writeString("STOP_SERVICE_FLAG", "false");

            }
        }
    }
}
