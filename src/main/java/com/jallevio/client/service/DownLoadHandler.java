/*
 * A Handler for the APK downloader that maps numeric message codes to UI feedback. Most codes show
 * a toast, one cancels notification 76, and code 76 updates the notification from arg1 and arg2.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallevio.client.R;
import com.jallevio.client.utils.Utils;

/**
 * 处理apk下载过程中的消息
 */
public class DownLoadHandler extends Handler
{
    
    private final String TAG = getClass().getName();
    
    private Context context;
    
    /**
     * The no-argument Handler constructor binds to the current thread's Looper. The callers build
     * it on the UI thread, so toasts and notifications run there.
     */
    public DownLoadHandler(Context context)
    {
        super();
        this.context = context;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Codes not listed below are ignored.
        switch (msg.what)
        {
            case 28:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
                break;
            case 77:
                // Cancels notification id 76, the same number as the code that updates it.
                Utils.cancelNotify(context, 76);
                break;
            case 76:
                // arg1 and arg2 come from the sender unchanged and are passed straight to
                // notificationChanged.
                Utils.notificationChanged(context, msg.arg1, msg.arg2);
                break;
            case 57:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.download_failed);
                break;
            case 93:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.disk_full);
                break;
            case 59:
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.apk_not_exists);
                break;
            default:
                break;
        }
    }
}
