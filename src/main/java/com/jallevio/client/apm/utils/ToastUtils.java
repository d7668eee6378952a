package com.jallevio.client.apm.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Toast utils
 *
 */
public final class ToastUtils {
    public Toast toast = null;

    /**
     * Created eagerly, so the null check in getInstance only matters if instance is reset.
     */
    public static ToastUtils instance = new ToastUtils();
    public final Handler handler = new MainLooperHandler();

    /**
     * get instance of {@link ToastUtils}
     *
     * @return ToastUtils
     */
    public static ToastUtils getInstance() {
        synchronized (ToastUtils.class) {
            if (instance == null) {
                instance = new ToastUtils();
            }
        }
        return instance;
    }

    /**
     * show with a {@link  Context}
     *
     * @param context {@link   Context}
     * @param message String
     * @param duration int
     */
    public void show(final Context context, final String message, final int duration) {
        // Posted to the main thread so show can be called from any thread. The toast field is
        // only touched there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                try {
                    // prevent toast cover
                    if (toast != null) {
                        // Cancelling the previous toast makes the new one replace it instead of
                        // waiting behind it.
                        toast.cancel();
                    }
                    toast = Toast.makeText(context, message, duration);
                    toast.show();
                } catch (Exception ignore) {
                }
            }
        });
    }
}
