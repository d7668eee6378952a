/*
 * Handles a tap on the WeChat chat share option. It runs the same steps as the Moments listener:
 * log an analytics event chosen by share type, and return if WeChat is missing. Otherwise it tags
 * the share in WeiXinUtil's static marker, sends the page to a chat session, and dismisses the
 * dialog. Index 1 of the payload array chooses between the plain and the thumbnail path.
 */
package com.jallevio.client.framework.share.wx;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.jallevio.client.framework.share.ShareEntity;

import java.util.LinkedHashMap;

import unnamed.AnalyticsControl;
import unnamed.LogManager;

public class MyWeixinOnClickListener<T> implements View.OnClickListener {
    private final ShareEntity shareEntity;
    /**
     * Must have at least two elements, because only obj[1] is inspected. setObj may replace it at
     * any time before the tap.
     */
    private T[] obj;
    private final Dialog shareDialog;
    private final Activity context;
    private static final String SHARE_MONEY_TYPE="2";

    public MyWeixinOnClickListener(ShareEntity shareEntity, Activity context, T[] obj, Dialog shareDialog) {
        this.shareEntity = shareEntity;
        this.obj = obj;
        this.shareDialog = shareDialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        /**分享打点--微信*/
        if (TextUtils.equals(shareEntity.obtainShareType(), SHARE_MONEY_TYPE)) {
            // The keys go into a LinkedHashMap in this order, which is the order the analytics
            // call receives them.
            LinkedHashMap<String, String> eventMapShareMoneyWx = new LinkedHashMap<>();
            eventMapShareMoneyWx.put("click", "1");
            eventMapShareMoneyWx.put("type", "2");
            eventMapShareMoneyWx.put("channel", "微信");
            eventMapShareMoneyWx.put("Id",shareEntity.getShareActivityId());
            eventMapShareMoneyWx.put("NAME",shareEntity.getShareMoneyTitle());
            eventMapShareMoneyWx.put("URL",shareEntity.getProductUrl());
            AnalyticsControl.onEventWithMap(context, "100000502", eventMapShareMoneyWx);
        }else if(TextUtils.equals(shareEntity.obtainShareType(), "3")){
            LinkedHashMap<String, String> eventMapPresale = new LinkedHashMap<>();
            eventMapPresale.put("URL",shareEntity.getProductUrl());
            eventMapPresale.put("click", "1");
            eventMapPresale.put("type", "2");
            eventMapPresale.put("channel", "微信");
            AnalyticsControl.onEventWithMap(context, "100140302", eventMapPresale);
        }else {
            LogManager.Logger.e("","");
        }

        // A missing WeChat app ends the method here after the toast from isInstallWXapp, leaving
        // the dialog open.
        if (WeiXinUtil.isInstallWXapp(this.context)) {
            // Init type 3 writes the chat-specific marker, and every other type resets it to empty
            // before sending.
            if (shareEntity.getInitType() == 3) {
                WeiXinUtil.setmWeiXinShareType("get sharesuccess_wx_prddetail");
            } else {
                WeiXinUtil.setmWeiXinShareType("");
            }

            // Null sends without a thumbnail. A Bitmap is scaled and used as the thumbnail, while
            // other object types send nothing.
            if (obj[1] == null) {
                WeiXinUtil.sendPage(this.context, true, shareEntity, null);
            } else {
                if (obj[1] instanceof Bitmap) {
                    WeiXinUtil.sendMessToWx(this.context, (Bitmap) obj[1], this.shareEntity, true);
                }
            }
            if (this.shareDialog != null && this.shareDialog.isShowing()) this.shareDialog.dismiss();
        }
    }

    public void setObj(T[] obj) {
        this.obj = obj;
    }
}
