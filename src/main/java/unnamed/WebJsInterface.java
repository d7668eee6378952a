/*
 * Exposes methods that JavaScript in a WebView can call and forwards close, version and toast
 * requests to an IShowUIJS callback; the two store methods only log under tag xe2.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.jallevio.client.framework.jscallback.callback.IShowUIJS;

public class WebJsInterface {

    public static final String TAG = "xe2";

    public IShowUIJS callback;

    public WebJsInterface(IShowUIJS webCallback) {
        callback = webCallback;
    }

    @Deprecated
    @JavascriptInterface
    public void showOfflineStore() {
        LogManager.LogFacade.logInfo(TAG, "showOfflineStore");
    }

    @JavascriptInterface
    public void showHWOfflineStore() {
        LogManager.LogFacade.logInfo(TAG, "showHWOfflineStore");
    }

    @JavascriptInterface
    public void onReturn() {
        // Android runs @JavascriptInterface methods on a WebView background thread, not the main
        // thread.
        callback.close();
    }

    @JavascriptInterface
    public void getClientVersion() {
        callback.showVersion();
    }

    /**
     * 吐丝消息的显示
     */
    @JavascriptInterface
    public void showToast(String msg) {
        String message = "";
        try {
            if (null != msg) {
                String[] strings = msg.split(";");
                // Only the text before the first semicolon is kept: "Saved;extra" shows "Saved",
                // and a null msg leaves the empty string.
                message = strings[0];
            }
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "error from showToast \uff1aNewProcessWebCallback.showToast");
        } finally {
            // Being in finally, the toast is shown even after an exception, with whatever message
            // held by then.
            callback.showToast(message);
        }
    }
}
