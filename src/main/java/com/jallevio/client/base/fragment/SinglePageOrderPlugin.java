/*
 * Recognizes order-related URLs and button labels for a single page. The constructor fills two
 * prefix lists from URLConstants, four confirm prefixes and eleven order prefixes, and the match
 * methods test a URL against them with startsWith. postCloseCarDetailEvent posts a close event on
 * the EventBus for one kind of order URL.
 */
package com.jallevio.client.base.fragment;

import android.text.TextUtils;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.CloseRnCarDetailActivityEventEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单页面 订单管理插件
 *
 */
public class SinglePageOrderPlugin {

    /**
     * Both lists are public and mutable; if one is emptied, its match method refills it before
     * matching.
     */
    public List<String> orderPrefixes = new ArrayList<>();
    public List<String> confirmPrefixes = new ArrayList<>();

    public SinglePageOrderPlugin() {
        initOrderPrefixes();
        initConfirmPrefixes();
    }

    /**
     * Compares exactly, with case, against two fixed labels. Null or empty text gives false, and
     * surrounding spaces also prevent a match.
     */
    public boolean isConfirmOrderText(String sbuttonContent) {
        if (TextUtils.isEmpty(sbuttonContent)) {
            return false;
        }
        boolean isConfirmText = "确认订单".equals(sbuttonContent)
                || "确认订金订单".equals(sbuttonContent);
        return isConfirmText;
    }

    /**
     * Appends without clearing, so a call while the list already has entries would add each prefix
     * again; matchesConfirmPrefix calls it only when the list is empty.
     */
    public final void initConfirmPrefixes() {
        confirmPrefixes.add(URLConstants.getConfirmOrderUrl());
        confirmPrefixes.add(URLConstants.getConfirmOrderNewUrl());
        confirmPrefixes.add(URLConstants.getConfirmDepositUrl());
        confirmPrefixes.add(URLConstants.getConfirmDepositNewUrl());
    }

    public final void initOrderPrefixes() {
        orderPrefixes.add(URLConstants.getSubmitOrderUrl());
        orderPrefixes.add(URLConstants.getCartSubmitUrl());
        orderPrefixes.add(URLConstants.getBuyNowUrl());
        orderPrefixes.add(URLConstants.getDepositSubmitUrl());
        orderPrefixes.add(URLConstants.getPackageSubmitUrl());
        orderPrefixes.add(URLConstants.getTeamBuySubmitUrl());
        orderPrefixes.add(URLConstants.getPresaleSubmitUrl());
        orderPrefixes.add(URLConstants.getServiceSubmitUrl());
        orderPrefixes.add(URLConstants.getExchangeSubmitUrl());
        orderPrefixes.add(URLConstants.getGiftSubmitUrl());
        orderPrefixes.add(URLConstants.getRenewSubmitUrl());
    }

    /**
     * A null url gives false. Any URL that extends a prefix matches, for example the prefix
     * followed by a query string.
     */
    public boolean matchesOrderPrefix(String url) {
        if (BaseUtils.isListEmpty(orderPrefixes)) {
            initOrderPrefixes();
        }
        for (String prefix : orderPrefixes) {
            if (url != null && url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesConfirmPrefix(String url) {
        if (BaseUtils.isListEmpty(confirmPrefixes)) {
            initConfirmPrefixes();
        }
        for (String prefix : confirmPrefixes) {
            if (url != null && url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public void postCloseCarDetailEvent(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Both substrings must appear somewhere in the URL, as in
        // ".../member/order-detail?source=carpreview"; in that case a new event is posted to the
        // default EventBus.
        if (url.contains("member/order-") && url.contains("source=carpreview")) {
            CloseRnCarDetailActivityEventEntity event = new CloseRnCarDetailActivityEventEntity();
            EventBus.getDefault().post(event);
        }
    }
}
