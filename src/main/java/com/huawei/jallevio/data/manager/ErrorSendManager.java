package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.runnable.SendSslErrorRunnable;

/**
 * Description: 错误信息管理类<br>
 */

public class ErrorSendManager {

    private Context mContext;

    /**
     * Most callers give no context here: sendSslErrorInfo takes the one it reports with.
     */
    public ErrorSendManager() {
    }

    /**
     * A null context or url drops the report without telling the caller.
     */
    public ErrorSendManager(Context context) {
        mContext = context;
    }

    /**
     * SSL错误信息上报
     */
    public void sendSslErrorInfo(Context context, int errorType, String url) {
        // This uses the context passed to this call, not the one given to the constructor.
        if (context != null && url != null) {
            BaseHttpManager.startThread(new SendSslErrorRunnable(context, url, errorType));
        }
    }

}
