/*
 * Classifies URLs and page titles for order flows. A URL matches when it starts with one of the
 * prefixes in the exempt list or the intercept list, both filled from URLConstants at
 * construction. The title check compares against two fixed strings, and closeCarDetailIfNeeded
 * posts an EventBus event for one URL pattern.
 */
package unnamed;

import android.text.TextUtils;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.CloseRnCarDetailActivityEventEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Checks URLs against lists of exempt and intercepted path prefixes.
 */
public class UrlWhitelist {

    /**
     * Prefixes checked by isExemptUrl.
     */
    public List<String> exemptPrefixes;

    /**
     * Prefixes checked by isInterceptUrl.
     */
    public List<String> interceptPrefixes;

    public UrlWhitelist() {
        exemptPrefixes = new ArrayList<String>();
        interceptPrefixes = new ArrayList<String>();
        // Both lists are filled here. The query methods fill a list again if it has since been
        // emptied, which can happen because both fields are public and mutable.
        addExemptPrefixes();
        addInterceptPrefixes();
    }

    public final void addInterceptPrefixes() {
        interceptPrefixes.add(URLConstants.getOrderListVersionUrl());
        interceptPrefixes.add(URLConstants.getOrderByTypeBaseUrl());
        interceptPrefixes.add(URLConstants.getAllOrdersUrl());
        interceptPrefixes.add(URLConstants.getOrderListReactUrl());
    }

    public final void addExemptPrefixes() {
        exemptPrefixes.add(URLConstants.getOrderConfirmBaseUrl());
        exemptPrefixes.add(URLConstants.getTeamBuyConfirmUrl());
        exemptPrefixes.add(URLConstants.getOpenTestConfirmUrl());
        exemptPrefixes.add(URLConstants.getCashConfirmUrl());
        exemptPrefixes.add(URLConstants.getCashV2ConfirmUrl());
        exemptPrefixes.add(URLConstants.getTcsConfirmUrl());
        exemptPrefixes.add(URLConstants.getHbkConfirmUrl());
        exemptPrefixes.add(URLConstants.getPriorityConfirmUrl());
        exemptPrefixes.add(URLConstants.getBargainConfirmUrl());
        exemptPrefixes.add(URLConstants.getBatteryConfirmUrl());
        exemptPrefixes.add(URLConstants.getCashBalanceConfirmUrl());
    }

    public boolean isConfirmOrderText(String title) {
        boolean result = false;
        if (TextUtils.isEmpty(title)) {
            return result;
        }
        // This is an exact, case-sensitive match against two fixed strings. Any other non-empty
        // title, including one with extra spaces, gives false.
        if ("\u786e\u8ba4\u8ba2\u5355".equals(title) || "\u786e\u8ba4\u8ba2\u91d1\u8ba2\u5355".equals(title) ) {
            result = true;
        }
        return result;
    }

    public boolean isInterceptUrl(String url) {
        if (BaseUtils.isListEmpty(interceptPrefixes)) {
            // The list is refilled only when BaseUtils.isListEmpty reports it empty. A non-empty
            // list is never topped up, so removed prefixes stay removed as long as any prefix
            // remains.
            addInterceptPrefixes();
        }
        for (String prefixUrl : interceptPrefixes) {
            // A null url never matches. Otherwise this is a plain startsWith, so a prefix P
            // matches both P itself and P followed by any path or query.
            if (url != null && url.startsWith(prefixUrl)) {
                return true;
            }
        }
        return false;
    }

    public boolean isExemptUrl(String url) {
        if (BaseUtils.isListEmpty(exemptPrefixes)) {
            addExemptPrefixes();
        }
        for (String prefixUrl : exemptPrefixes) {
            if (url != null && url.startsWith(prefixUrl)) {
                return true;
            }
        }
        return false;
    }

    public void closeCarDetailIfNeeded(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Both substrings must appear somewhere in the url, in either order. Each match posts a
        // new event to the default EventBus.
        if (url.contains("member/order-") && url.contains("source=carpreview")) {
            CloseRnCarDetailActivityEventEntity closeRnCarDetailActivityEventEntity = new CloseRnCarDetailActivityEventEntity();
            EventBus.getDefault().post(closeRnCarDetailActivityEventEntity);
        }
    }
}
