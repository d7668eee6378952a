/*
 * Marks every page console message as handled and drops it, so subclasses inherit a chrome client
 * that keeps page logs out of the system log.
 */
package com.jallevio.client.framework.jscallback;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * 过滤html日志打印的BaseWebChromeClient 处理JS的消息、标题等
 */
public class BaseFilterLogWebChromeClient extends WebChromeClient {

    private static final String TAG = "BaseFilterLogWebChromeClient";

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true tells WebView the message is handled, so it does not log it itself.
        return true;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

    }
}
