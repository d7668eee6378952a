/*
 * Keeps the share state for a web page and turns it into one of three actions: a component share
 * of the last URL, a share script in the page, or a share dialog or share-money request. Share
 * data comes from two sources the caller sets: setShareEntity from a URL and
 * setActivityShareConfigRsp from a config response. prepareShare prefers shareEntity and otherwise
 * builds one from the config, storing it so later calls take the first branch. shareDialog keeps
 * the dialog prepareShare showed, so dismissShareDialog can close it.
 */
package com.jallevio.client.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.Callback;
import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareActivityListConfig;
import com.jallevio.client.framework.share.ShareActivityListConfigRsp;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.WebViewPageUtils;
import com.jallevio.client.framework.utils2.ShareUtil;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.share.dialog.WebShareDialogs;
import com.jallevio.client.share.utils.ShareUtils;

/**
 * Plugin for handling share functionalities in the SinglePageActivity
 */
public class SinglePageSharePlugin {
    /**
     * Null until setShareEntity runs or prepareShare builds one from activityShareConfigRsp.
     */
    public ShareEntity shareEntity = null;
    public ShareActivityListConfigRsp activityShareConfigRsp = null;
    public Dialog shareDialog;

    public void dismissShareDialog(Context context) {
        if (context != null) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
        // The reference is cleared even when context is null or the dialog is not showing, so a
        // later call finds nothing to dismiss.
        shareDialog = null;
    }

    public final void shareWithComponent(Context context, String lastUrl) {
        // The router lookup may give any component or null; only an IComponentShare receives the
        // share, and otherwise nothing happens.
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).commonShareMethod(context, lastUrl);
        }
    }

    public boolean handleShareUrl(Context context, String url, JallevioWebView jallevioWebView) {
        // Checks run in a fixed order and return true once a branch handles the url. A non-empty
        // last URL wins over url itself, then subscribe pages, then order pages. For example, with
        // an empty last URL and a url containing "car/orderdetail", order.callbackShare runs and
        // true is returned; any other url gives false.
        if (!TextUtils.isEmpty(WebViewPageUtils.getLastUrl())) {
            shareWithComponent(context, WebViewPageUtils.getLastUrl());
            return true;
        } else if (!TextUtils.isEmpty(url) && (url.contains("products/car/subscribe") || url.contains("ms/product/subscribe"))) {
            // Both script branches use the same isRepeatClick key, this object's hashCode, so a
            // repeat is still reported as handled but no script runs.
            if (BaseUtils.isRepeatClick(800, hashCode())) {
                return true;
            }
            jallevioWebView.loadUrl("javascript:ecWap.prodSubscribe.callbackShare()", true);
            return true;
        } else if (!TextUtils.isEmpty(url) && (url.contains("car/order-") || url.contains("car/orderdetail"))) {
            if (BaseUtils.isRepeatClick(800, hashCode())) {
                return true;
            }
            jallevioWebView.loadUrl("javascript:ecWap.order.callbackShare()", true);
            return true;
        }
        return false;
    }

    public void prepareShare(String url, JallevioWebView jallevioWebView, Activity activity,
                             IActivityDialogShowChangeListener listener, Callback<ShareMoneyConfigRsp> callback) {
        if (shareEntity != null) {
            // Share types "2" and "3" go to the share-money request with the caller's callback;
            // any other type opens the dialog and keeps it for dismissShareDialog.
            if (TextUtils.equals(shareEntity.obtainShareType(), "2") || TextUtils.equals(shareEntity.obtainShareType(), "3")) {
                ShareUtils.requestShareMoneyWithoutSku(activity, shareEntity, 38, callback);
            } else {
                this.shareDialog = WebShareDialogs.showShareDialog(activity, shareEntity, listener);
            }
        } else if (activityShareConfigRsp != null) {
            ShareActivityListConfig shareActivityListConfig = activityShareConfigRsp.getActivityShareConfig();
            // With no config inside the response nothing is shared and shareEntity stays null.
            if (shareActivityListConfig == null) {
                return;
            }
            String shareDesc = shareActivityListConfig.getShareDesc();
            // The built entity is stored in shareEntity, so the next prepareShare call takes the
            // first branch and, with type "3", reaches the share-money request again.
            shareEntity = new ShareEntity();
            shareEntity.setShareType("3");
            shareEntity.setInitType(1);
            shareEntity.setShareContent(shareDesc);
            shareEntity.setWeiboShareContent(shareDesc);
            shareEntity.setProductUrl(shareActivityListConfig.getUrl());
            String shareImage = shareActivityListConfig.getWholeActivityShareImage();
            // The main picture prefers getWeixinShareImage and the second picture prefers
            // getWeiboShareImageURL, each falling back to the whole-activity image when empty.
            shareImage = TextUtils.isEmpty(shareActivityListConfig.getWeixinShareImage()) ? shareImage : shareActivityListConfig.getWeixinShareImage();
            shareEntity.setPictureUrl(shareImage);
            shareImage = shareActivityListConfig.getWeiboShareImageURL();
            shareImage = TextUtils.isEmpty(shareImage) ? shareActivityListConfig.getWholeActivityShareImage() : shareImage;
            shareEntity.setPictureSinaUrl(shareImage);
            String shareTitle = shareActivityListConfig.getShareTitle();
            // An empty config title falls back to the app_name string resource.
            shareTitle = TextUtils.isEmpty(shareTitle) ? activity.getResources().getString(R.string.app_name) : shareTitle;
            shareEntity.setShareTitle(shareTitle);
            ShareUtils.requestShareMoneyWithoutSku(activity, shareEntity, 38, callback);
        }
    }

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public ShareActivityListConfigRsp getActivityShareConfigRsp() {
        return activityShareConfigRsp;
    }

    public boolean isShareTypeTwo() {
        // Checks for null first, so callers need not test shareEntity themselves.
        return shareEntity != null && TextUtils.equals(shareEntity.obtainShareType(), "2");
    }

    public void setShareEntity(String url) {
        shareEntity = ShareUtil.getShareEntityForUrl(url);
    }

    public void setActivityShareConfigRsp(ShareActivityListConfigRsp rsp) {
        activityShareConfigRsp = rsp;
    }

    public void shareMoney(SinglePageActivity singlePageActivity, ShareMoneyConfigRsp shareMoneyConfigRsp, IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        // Uses the current shareEntity, which is still null if neither source was set.
        ShareUtils.handleShareMoneyConfig(singlePageActivity, shareMoneyConfigRsp, shareEntity, 38, activityDialogShowChangeListener);
    }
}
