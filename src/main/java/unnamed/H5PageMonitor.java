/*
 * Measures an H5 page load as a pair of "entry" spans sent through HmiLogControl. startMonitor
 * records the start time, builds a page id from the URL-derived monitor name and opens the "begin"
 * span. endMonitor closes it with an "end" span that carries a category, title and URL prefix.
 * endMonitor reuses startTime and e2eId set by startMonitor, so the two are meant to run in that
 * order on one instance.
 */
package unnamed;

import android.content.Context;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HmiLogControl;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class H5PageMonitor {
    public Context context;
    public String url;
    public String e2eId;
    public String spanId;
    public long startTime;

    public H5PageMonitor(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * When the URL is empty, nothing is sent and the stored spanId is returned, which is null on a
     * fresh instance.
     */
    public String startMonitor() {
        LogManager.Companion.logInfo("HmiH5Manager", "generateSpanId");
        if (isMonitorable()) {
            startTime = System.currentTimeMillis();
            e2eId = HmiLogControl.buildPageId(getMonitorName());
            HashMap<String, Object> entryRootSpan = new HashMap<>();
            entryRootSpan.put("e2eId", e2eId);
            entryRootSpan.put("parentSpanId", "0");
            entryRootSpan.put("name", "entry");
            entryRootSpan.put("stage", "begin");
            spanId = HmiLogControl.generateSpanFromRn(context, entryRootSpan);
        }
        return spanId;
    }

    public final boolean isMonitorable() {
        return !BaseUtils.isEmpty(url);
    }

    /**
     * getCategory and getMonitorName test the same URL fragments in the same order, so the label
     * and the name stay paired; a URL matching none of them falls to the general container case.
     */
    public final String getCategory() {
        String category;
        if (url.contains("member/order?tagId=all") || url.contains("bpreact/order/list?tagId=all")) {
            category = "H5\u8ba2\u5355\u5217\u8868\u9875";
        } else if (url.contains("order/confirm") || url.contains("bp/orderConfirm/index.html")) {
            category = "H5\u8ba2\u5355\u786e\u8ba4\u9875";
        } else if (url.contains("member/order-") || url.contains("bpreact/order/detail")) {
            category = "H5\u8ba2\u5355\u8be6\u60c5\u9875";
        } else {
            category = "H5\u901a\u7528\u5bb9\u5668";
        }
        return category;
    }

    public final String getMonitorName() {
        String monitorName;
        if (url.contains("member/order?tagId=all") || url.contains("bpreact/order/list?tagId=all")) {
            monitorName = "h5_order_list";
        } else if (url.contains("order/confirm") || url.contains("bp/orderConfirm/index.html")) {
            monitorName = "h5_order_confirm";
        } else if (url.contains("member/order-") || url.contains("bpreact/order/detail")) {
            monitorName = "h5_order_detail";
        } else {
            monitorName = "h5_webview";
        }
        return monitorName;
    }

    public final String getInstanceId(String url) {
        String instanceId = null;
        if (BaseUtils.isNotEmpty(url) && url.contains("?")) {
            String[] urlParam = url.split("\\?");
            if (urlParam != null && urlParam.length > 0) {
                instanceId = urlParam[0];
            }
        }
        return instanceId;
    }

    /**
     * Only order-confirm URLs are decoded, and only when they differ from the stored URL; a
     * decoding failure is logged and the raw URL is kept.
     */
    public final String normalizeUrl(String url) {
        if (url != null && url.contains("bp/orderConfirm/index.html")) {
            if (url.equals(this.url)) {
                return url;
            }
            try {
                url = StringCodec.decodeUrl(url);
            } catch (UnsupportedEncodingException exception) {
                LogManager.LogFacade.logError("HmiH5Manager", "UnsupportedEncodingException");
            }
        }
        return url;
    }

    public void endMonitor(String url, String title) {
        LogManager.Companion.logInfo("HmiH5Manager", "endMonitor");
        long timeInterval = System.currentTimeMillis() - startTime;
        // An end reported less than 100 ms after the start is dropped and no span is sent.
        if (timeInterval < 100L) {
            return;
        }

        url = normalizeUrl(url);
        // The reported URL must equal the monitored one after normalizing, so an end reported for
        // a different page does not close this span.
        if (!isMonitorable() || !this.url.equals(url)) {
            return;
        }
        HashMap<String, Object> entryRootEndSpan = new HashMap<>();
        entryRootEndSpan.put("e2eId", e2eId);
        entryRootEndSpan.put("parentSpanId", "0");
        entryRootEndSpan.put("name", "entry");
        entryRootEndSpan.put("stage", "end");
        // 创建content对象
        HashMap<String, Object> content = new HashMap<>();
        content.put("category", getCategory());
        content.put("pageTitle", title);
        content.put("instanceId", getInstanceId(url));
        content.put("instanceName", title);
        entryRootEndSpan.put("content", content);
        HmiLogControl.generateSpanFromRn(context, entryRootEndSpan);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
