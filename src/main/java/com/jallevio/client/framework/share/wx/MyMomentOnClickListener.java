/*
 * Handles a tap on the timeline (Moments) share option. It first logs an analytics event whose
 * fields depend on the entity's share type. Then, only if WeChat is installed, it sets or clears
 * WeiXinUtil's static share-type marker, sends a webpage share to the timeline, and closes the
 * share dialog. Index 1 of obj decides whether the page goes out with or without a thumbnail.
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

public class MyMomentOnClickListener<T> implements View.OnClickListener {
    private final ShareEntity shareEntity;
    /**
     * Only index 1 is read, so the array must hold at least two elements. setObj can replace the
     * array after construction.
     */
    private T[] obj;
    private final Dialog shareDialog;
    private final Activity context;
    private static final String SHARE_MONEY_TYPE="2";

    public MyMomentOnClickListener(ShareEntity shareEntity, Activity context, T[] obj, Dialog shareDialog) {
        this.shareEntity = shareEntity;
        this.context = context;
        this.obj = obj;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        /**分享打点--朋友圈*/
        if(TextUtils.equals(shareEntity.obtainShareType(),SHARE_MONEY_TYPE)){
            // LinkedHashMap keeps the keys in the order they are put, so the analytics call
            // receives them in that order.
            LinkedHashMap<String, String> eventMapShareMoneyMoments = new LinkedHashMap<>();
            eventMapShareMoneyMoments.put("Id",shareEntity.getShareActivityId());
            eventMapShareMoneyMoments.put("NAME",shareEntity.getShareMoneyTitle());
            eventMapShareMoneyMoments.put("URL",shareEntity.getProductUrl());
            eventMapShareMoneyMoments.put("click", "1");
            eventMapShareMoneyMoments.put("type", "2");
            eventMapShareMoneyMoments.put("channel", "朋友圈");
            AnalyticsControl.onEventWithMap(context, "100000502", eventMapShareMoneyMoments);
        }else if(TextUtils.equals(shareEntity.obtainShareType(),"3")){
            LinkedHashMap<String, String> eventMapPresale = new LinkedHashMap<>();
            eventMapPresale.put("URL",shareEntity.getProductUrl());
            eventMapPresale.put("click", "1");
            eventMapPresale.put("type", "2");
            eventMapPresale.put("channel", "朋友圈");
            AnalyticsControl.onEventWithMap(context, "100140302", eventMapPresale);
        }else{
            LogManager.Logger.e("", "");
        }

        // On false, isInstallWXapp has already shown the not-installed toast, so nothing is sent
        // and the dialog stays open.
        if (WeiXinUtil.isInstallWXapp(this.context)) {
            // An init type of 3 stores a marker that can be read back through getmWeiXinShareType.
            // Any other type clears it to empty, so an earlier share's marker does not carry over.
            if (shareEntity.getInitType() == 3) {
                WeiXinUtil.setmWeiXinShareType("get sharesuccess_wxmoments_prddetail");
            } else {
                WeiXinUtil.setmWeiXinShareType("");
            }
            // A null slot sends the page without a thumbnail, and a Bitmap is scaled to 150x150
            // first. Any other non-null type sends nothing, but the dialog is still dismissed.
            if (obj[1] == null) {
                WeiXinUtil.sendPage(this.context, false, shareEntity, null);
            } else {
                if (obj[1] instanceof Bitmap) {
                    WeiXinUtil.sendMessToWx(this.context, (Bitmap) obj[1], this.shareEntity, false);
                }
            }

            if (this.shareDialog != null && this.shareDialog.isShowing()) this.shareDialog.dismiss();
        }
    }

    public void setObj(T[] obj) {
        this.obj = obj;
    }
}
