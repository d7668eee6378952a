package com.jallevio.client.discover.manager;

import android.content.Context;

import unnamed.LoginComponentUtils;

/**
 * Login entry of the discover screens.
 */
public class ContentChannelManager {
    private Context mContext;

    public ContentChannelManager(Context context) {
        this.mContext = context;
    }

    /**
     * Starts a native login. The code comes back as getLoginFrom() in onEvent(LoginSuccessEntity),
     * which then sends again the action that asked for it.
     *
     * @param loginFrom code of the action that asked for the login
     */
    public void toLogin(int loginFrom) {
        LoginComponentUtils.nativeLoginForResult(mContext, loginFrom);
    }
}
