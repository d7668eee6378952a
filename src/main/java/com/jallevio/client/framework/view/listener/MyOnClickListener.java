/*
 * Handles a tap on a share option. After a repeat-click check it records an analytics event whose
 * id and fields depend on the entity's share type. It then asks the share component found through
 * VMRouter to open its share page with the entity, and finally dismisses the hosting dialog if it
 * is showing.
 */
package com.jallevio.client.framework.view.listener;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.analytics.AnalyticsControl;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 作用: 点击微博.
 *
 */
public class MyOnClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;
    public final ShareEntity shareEntity;

    public MyOnClickListener(ShareEntity shareEntity, Activity activity, Dialog dialog) {
        this.shareEntity = shareEntity;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Taps that the BaseUtils repeat-click check rejects are dropped before any event or
        // navigation happens.
        if (BaseUtils.isRepeatClickDefault(3)) {
            return;
        }
        // Type "2" sends the activity id and title along with the product URL; type "3" sends only
        // the URL under a different event id; any other type sends no event.
        if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("Id", shareEntity.getShareActivityId());
            map.put("NAME", shareEntity.getShareMoneyTitle());
            map.put("URL", shareEntity.getProductUrl());
            map.put("click", "1");
            map.put("type", "2");
            map.put("channel", "微博");
            AnalyticsControl.onEventWithMap(activity, "100000502", map);
        } else if (TextUtils.equals(shareEntity.obtainShareType(), "3")) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("URL", shareEntity.getProductUrl());
            map.put("click", "1");
            map.put("type", "2");
            map.put("channel", "微博");
            AnalyticsControl.onEventWithMap(activity, "100140302", map);
        } else {
            LogMaker.Companion.error("", "");
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("share", shareEntity);
        // Only entities with init type 3 carry an extra shareType entry; others pass the entity
        // alone.
        if (shareEntity.getInitType() == 3) {
            hashMap.put("shareType", "sharesuccess_wb_prddetail");
        }
        IComponent iComponentShare = VMRouter.navigation(
                "/component_share/share");
        // If the route yields nothing or a component of another type, the share page is not
        // opened, but the dialog is still dismissed below.
        if (iComponentShare instanceof IComponentShare) {
            ((IComponentShare) iComponentShare).toSharePage(activity, hashMap);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
