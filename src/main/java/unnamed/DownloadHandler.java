/*
 * Android Handler that turns download messages into listener callbacks and toasts. handleMessage
 * handles codes 76 and 77 (progress and completion) directly and passes every other code to
 * handleDownloadMessage. That method shows a toast for codes 57, 28, 93 and 59, then reports
 * onError for every code. The listener and activity are held weakly, so any callback whose target
 * has been collected is skipped.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jallevio.client.upgrade.R;

import java.lang.ref.WeakReference;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * 下载不同结果处理来消息
 */
public class DownloadHandler extends Handler {

    /**
     * Weak references keep this handler from keeping the listener or activity alive.
     */
    public final WeakReference<UpgradeDownloadListener> listenerRef;
    public final WeakReference<Activity> activityRef;

    /**
     * 初始化下载handler
     *
     * @param activity activity
     * @param listener listener
     */
    public DownloadHandler(Activity activity, UpgradeDownloadListener listener) {
        listenerRef = new WeakReference<>(listener);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UpgradeDownloadListener listener = listenerRef.get();

        switch (msg.what) {
            case 76:
                if (listener != null) {
                    // arg1 and arg2 of the message are passed unchanged as the two progress
                    // values.
                    listener.onProgress(msg.arg1, msg.arg2);
                }
                break;
            case 77:
                if (listener != null) {
                    listener.complete();
                }
                break;
            default:
                handleDownloadMessage(msg);
                break;
            }
    }

    public final void handleDownloadMessage(Message msg) {
        // May be null once the activity is collected; it is still passed to showToast.
        Activity activity = activityRef.get();
        UpgradeDownloadListener listener = listenerRef.get();

        switch (msg.what) {
            case 57:
                ToastUtils.getInstance().showToast(activity,
                        R.string.download_failed);
                if (listener != null) {
                    // Passes the literal 57, which equals msg.what in this branch.
                    listener.onError(57);
                }
                break;
            case 28:
                ToastUtils.getInstance().showToast(activity,
                        R.string.net_error_toast);
                if (listener != null) {
                    listener.onError(msg.what);
                }
                break;
            case 93:
                ToastUtils.getInstance().showToast(activity,
                        R.string.disk_full);
                if (listener != null) {
                    listener.onError(msg.what);
                }
                break;
            case 59:
                ToastUtils.getInstance().showToast(activity,
                        R.string.apk_not_exists);
                if (listener != null) {
                    listener.onError(msg.what);
                }
                break;
            default:
                // Unlisted codes get no toast, only onError with the raw code.
                if (listener != null) {
                    listener.onError(msg.what);
                }
                break;
            }
    }
}
