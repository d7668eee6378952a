/*
 * Reports begin and end spans for an H5 page load via HmiLogControl, keyed to the stored url.
 * generateSpanId stamps startTime, builds e2eId from spanName and sends a "begin" span. endMonitor
 * sends the matching "end" span with that same e2eId, plus page category, title and query-free
 * url. It only does so when at least 100 ms have passed since startTime and the decoded incoming
 * url equals the stored one. pageCategory and spanName classify the url with identical substring
 * checks, so both must change together, and endMonitor relies on the e2eId and startTime set by
 * generateSpanId.
 */
package com.jallevio.client.monitor;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.URLUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * HMI H5 问题自动化日志
 *
 */
public class HmiH5Manager {
    public String url;
    public Context context;
    public String e2eId;
    public String spanId;
    public long startTime ;

    public HmiH5Manager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * When url is empty nothing is sent or set, and the previous spanId is returned, which is null
     * if no begin span was ever sent.
     */
    public String generateSpanId() {
        LogMaker.Companion.info("HmiH5Manager", "generateSpanId");
        if (hasUrl()) {
            startTime = System.currentTimeMillis();

            e2eId = HmiLogControl.buildPageId(spanName());
            HashMap<String, Object> startSpan = new HashMap<>();
            startSpan.put("e2eId", e2eId);
            startSpan.put("parentSpanId", "0");
            startSpan.put("name", "entry");
            startSpan.put("stage", "begin");
            spanId = HmiLogControl.generateSpanFromRn(context, startSpan);
        }

        return spanId;
    }

    public final String pageCategory() {
        String category;
        // Checks run top to bottom and the first match wins: a url containing both "order/confirm"
        // and "member/order-" is classed as a confirm page, since that test comes first.
        if (url.contains("member/order?tagId=all")
                || url.contains("bpreact/order/list?tagId=all")) {
            category = "H5订单列表页";
        } else if (url.contains("order/confirm") || url.contains("bp/orderConfirm/index.html")) {
            category = "H5订单确认页";
        } else if (url.contains("member/order-") || url.contains("bpreact/order/detail")) {
            category = "H5订单详情页";
        } else {
            category = "H5通用容器";
        }
        return category;
    }

    public final String spanName() {
        String span;
        if (url.contains("member/order?tagId=all")
                || url.contains("bpreact/order/list?tagId=all")) {
            span = "h5_order_list";
        } else if (url.contains("order/confirm") || url.contains("bp/orderConfirm/index.html")) {
            span = "h5_order_confirm";
        } else if (url.contains("member/order-") || url.contains("bpreact/order/detail")) {
            span = "h5_order_detail";
        } else {
            span = "h5_webview";
        }
        return span;
    }

    /**
     * Returns the text before the first "?", so "a/b?x=1" gives "a/b"; an empty url or one without
     * "?" gives null rather than the input.
     */
    public final String removeQuery(String urlTemp) {
        if (BaseUtils.isNotEmpty(urlTemp) && urlTemp.contains("?")) {
            String[] vals = urlTemp.split("\\?");
            if (vals != null && vals.length > 0) {
                return vals[0];
            }
        }
        return null;
    }

    /**
     * 解码逻辑：订单确认页 url 与原 url 不一致时进行 URL 解码
     *
     * @param url 待处理的 url
     * @return 处理后的 url
     */
    public final String decodeUrl(String url) {
        String newUrl = url;
        if (url != null && url.contains("bp/orderConfirm/index.html")) {
            // The stored url is returned as is so it still equals this.url in endMonitor; any
            // other confirm-page url is UTF-8 decoded, and on failure the raw url is returned.
            if (url.equals(this.url)) {
                return url;
            } else {
                try {
                    newUrl = URLUtils.decodeUtf8(url);
                } catch (UnsupportedEncodingException e) {
                    LogMaker.error("HmiH5Manager", "UnsupportedEncodingException");
                }
            }
        }
        return newUrl;
    }

    public void endMonitor(String urlIn, String title) {
        LogMaker.Companion.info("HmiH5Manager", "endMonitor");
        // Ends arriving within 100 ms of startTime are dropped without sending a span.
        if(System.currentTimeMillis() - startTime < 100)return ;
        String newUrl = decodeUrl(urlIn);
        // Only the end of the page that was started is reported, and reusing e2eId lets the end
        // span pair with its begin span.
        if (hasUrl() && this.url.equals(newUrl)) {
            HashMap<String, Object> endSpan = new HashMap<>();
            endSpan.put("e2eId", e2eId);
            endSpan.put("parentSpanId", "0");
            endSpan.put("name", "entry");
            endSpan.put("stage", "end");
            HashMap<String, String> content = new HashMap<>();
            content.put("category", pageCategory());
            content.put("pageTitle", title);
            content.put("instanceId", removeQuery(newUrl));
            content.put("instanceName", title);
            endSpan.put("content", content);
            HmiLogControl.generateSpanFromRn(context, endSpan);
        }
    }

    public final boolean hasUrl() {
        return !BaseUtils.isEmpty(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
