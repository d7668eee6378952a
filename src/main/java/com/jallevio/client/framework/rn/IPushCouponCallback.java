/*
 * Declares three callbacks: record a page id and description, show a dialog from string
 * parameters, and return a token.
 */
package com.jallevio.client.framework.rn;

import java.util.Map;

public interface IPushCouponCallback {
    void setCurrentPageId(String pageId, String pageDesc);

    void popStrategyDialog(Map<String, String> params);

    String getPushCouponToken();
}
