package common;

import android.app.Activity;

import com.huawei.jallevio.data.Callback;

import io.flutter.plugin.common.MethodChannel;

/**
 * Where the Flutter page's calls to the app land: result is the call that waits for the app's
 * answer, callback what the page answers it with. One handler serves the open page.
 */
public final class FlutterEventHandler {
    private static FlutterEventHandler instance;

    public Callback<Object> callback;

    public MethodChannel.Result result;

    private Activity activity;

    private FlutterEventHandler(Activity activity) {
        this.activity = activity;
    }

    public static synchronized FlutterEventHandler getInstance(Activity activity) {
        if (instance == null) {
            instance = new FlutterEventHandler(activity);
        } else {
            instance.activity = activity;
        }
        return instance;
    }

    /**
     * Drops the page's callback and any call still waiting; the handler stays for the next page.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance.callback = null;
            instance.result = null;
            instance.activity = null;
        }
    }

    static synchronized void clear() {
        instance = null;
    }
}
