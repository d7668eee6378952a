/*
 * Helps pages hosting a WebView decide how many history steps to go back and signals the end of
 * loading. getBackStepCount walks backwards through the WebBackForwardList, skipping entries
 * FilterUtil marks as special. getLoginBackIndex builds on it, looking further back for an
 * authorize page when nothing was skipped. lastUrl is a static value shared by all callers through
 * its accessors.
 */
package com.jallevio.client.framework.utils;

import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.login.LoginUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 带有webview的页面，处理事件
 */
public class WebViewPageUtils {
    public static String lastUrl;

    /**
     * getBackStepCount
     *
     * @param webBackForwardList WebBackForwardList
     * @return int
     */
    public static int getBackStepCount(WebBackForwardList webBackForwardList) {
        // One step is the default, returned when the history is null or holds only the current
        // entry.
        int backCount = 1;
        if (webBackForwardList == null) {
            return backCount;
        }
        // size is the number of entries from the start of history up to and including the current
        // one.
        int size = webBackForwardList.getCurrentIndex() + 1;
        if (size > 1) {
            WebHistoryItem item = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
            String url = item.getUrl();
            // 返回数小于size，正在返回页面栈需要符合条件则需要继续循环
            while (FilterUtil.isInSpecialUrlList(url) && size > ++backCount) {
                item = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - backCount);
                url = item.getUrl();
            }
        }
        return backCount;
    }

    /**
     * 返回上一页带有登录检验的步数
     *
     * @param webBackForwardList WebBackForwardList
     * @return int
     */
    public static int getLoginBackIndex(WebBackForwardList webBackForwardList) {
        int backCount = getBackStepCount(webBackForwardList);
        // The authorize search only runs when no special entries were skipped; it returns the step
        // count i of the nearest authorize URL behind the current entry.
        if (webBackForwardList != null && backCount == 1) {
            int index = webBackForwardList.getCurrentIndex();
            for (int i = 1; i <= index; i++) {
                WebHistoryItem history = webBackForwardList.getItemAtIndex(index - i);
                String urlTemp = history.getUrl();
                if (!TextUtils.isEmpty(urlTemp) && (LoginUtils.isAuthorizeUrl(BaseApplication.getApplication(), urlTemp))) {
                    LogMaker.Companion.info("WebViewPageUtils", "login third back index=" + i);
                    return i;
                }
            }
        }
        return backCount;
    }

    /**
     * sendEndLoadMessage
     *
     * @param sourceFlag int
     */
    public static void sendEndLoadMessage(int sourceFlag) {
        try {
            LogMaker.Companion.debug("WebViewPageUtils", "sendEndLoadMsg..." + sourceFlag);
            // Only source flag 20 posts an event, with code 24; other flags are just logged.
            if (20 == sourceFlag) {
                SingleMsgEvent messageEvent = new SingleMsgEvent(null, 24);
                EventBus.getDefault().post(messageEvent);
            }
        } catch (Exception e) {
            LogMaker.Companion.error("WebViewPageUtils", "com.jallevio.client.common.utils.WebViewPageUtils#sendEndLoadMsg");
        }

    }

    // 获取lastUrl
    public static String getLastUrl(){return lastUrl;}

    // 设置lastUrl
    public static void setLastUrl(String url) {lastUrl = url;}
}
