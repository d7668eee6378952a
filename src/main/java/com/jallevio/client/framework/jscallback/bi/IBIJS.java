package com.jallevio.client.framework.jscallback.bi;

// webview 中 JS 取 BI 上报公共参数的接口
public interface IBIJS {
    String getBIReportCommParams();
}
