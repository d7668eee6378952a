/*
 * Holds the share data for a web page and starts the matching share flow. The share entity either
 * comes from parseShareEntity or, when none was parsed, is built in showShare from the activity
 * share config set through setActivityShareConfigRsp. Once built, it stays in the field, so later
 * calls use it directly. handleShareUrl routes share taps from the web view: a stored last URL
 * goes to the share component, and subscribe and order pages call back into page JavaScript. The
 * dialog created by showShare is tracked so that dismissDialog can close it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.R;
import com.jallevio.client.base.fragment.SinglePageActivity;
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
import com.jallevio.client.framework.view.base.JallevioWebView;

public class ShareManager {
    public ShareEntity shareEntity = null;
    public ShareActivityListConfigRsp activityShareConfigRsp = null;
    public Dialog dialog;

    /**
     * The field is cleared even when context is null. In that case the dialog is not dismissed, so
     * only a call with a non-null context actually closes it.
     */
    public void dismissDialog(Context context) {
        if (context != null) {
            Dialog dialog = this.dialog;
            if (dialog != null && dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
        this.dialog = null;
    }

    public boolean handleShareUrl(Context context, String url, JallevioWebView webView) {
        // A stored last URL takes priority over the passed url. For example, a car order URL still
        // goes to the share component when a last URL exists.
        if (!TextUtils.isEmpty(WebViewPageUtils.getLastUrl())) {
            shareByComponent(context, WebViewPageUtils.getLastUrl());
            return true;
        } else if (!TextUtils.isEmpty(url) && (url.contains("products/car/subscribe") || url.contains("ms/product/subscribe"))) {
            // When isRepeatClick reports a repeat for the 800 ms window keyed by this manager's
            // hash code, the tap is consumed without calling the page.
            if (BaseUtils.isRepeatClick(800L, hashCode())) {
                return true;
            }
            webView.loadUrl("javascript:ecWap.prodSubscribe.callbackShare()", true);
            return true;
        } else if (TextUtils.isEmpty(url) || !(url.contains("car/order-") || url.contains("car/orderdetail"))) {
            return false;
        } else {
            if (BaseUtils.isRepeatClick(800L, hashCode())) {
                return true;
            }
            webView.loadUrl("javascript:ecWap.order.callbackShare()", true);
            return true;
        }
    }

    public final void shareByComponent(Context context, String url) {
        IComponent start = VMRouter.navigation("/component_share/share");
        // If the router returns null or a component of another type, the share is skipped without
        // any report.
        if (start instanceof IComponentShare) {
            ((IComponentShare) start).commonShareMethod(context, url);
        }
    }

    public void showShare(String requestId, JallevioWebView webView, Activity activity, IActivityDialogShowChangeListener iDialogShowChangeListener, RequestCallback<ShareMoneyConfigRsp> requestCallback) {
        if (this.shareEntity != null) {
            // Share types "2" and "3" go to the share-money flow with the fixed value 38. Any
            // other type, including null, opens a share dialog that is kept in the dialog field.
            if (TextUtils.equals(this.shareEntity.obtainShareType(), "2") || TextUtils.equals(this.shareEntity.obtainShareType(), "3")) {
                ShareUtils.startShareMoney(activity, this.shareEntity, 38, requestCallback);
            } else {
                this.dialog = ShareDialogHelper.createDialog(activity, this.shareEntity, iDialogShowChangeListener);
            }
        } else if (this.activityShareConfigRsp != null) {
            ShareActivityListConfig activityShareConfig = this.activityShareConfigRsp.getActivityShareConfig();
            // When the config response carries no activity config, nothing is shown and
            // requestCallback is not called.
            if (activityShareConfig != null) {
                String shareDesc = activityShareConfig.getShareDesc();
                this.shareEntity = new ShareEntity();
                this.shareEntity.setShareType("3");
                this.shareEntity.setInitType(1);
                this.shareEntity.setShareContent(shareDesc);
                this.shareEntity.setWeiboShareContent(shareDesc);
                this.shareEntity.setProductUrl(activityShareConfig.getUrl());
                String wholeActivityShareImage = activityShareConfig.getWholeActivityShareImage();
                String weixinShareImage = activityShareConfig.getWeixinShareImage();
                ShareEntity shareEntity = this.shareEntity;
                // Each of the two picture URLs uses its own image from the config, or the
                // whole-activity image when that is empty. The second URL below follows the same
                // rule.
                if (TextUtils.isEmpty(weixinShareImage)) {
                    weixinShareImage = wholeActivityShareImage;
                }
                shareEntity.setPictureUrl(weixinShareImage);
                weixinShareImage = activityShareConfig.getWeiboShareImageURL();
                shareEntity = this.shareEntity;
                if (TextUtils.isEmpty(weixinShareImage)) {
                    weixinShareImage = wholeActivityShareImage;
                }
                shareEntity.setPictureSinaUrl(weixinShareImage);
                String shareTitle = activityShareConfig.getShareTitle();
                // An empty share title falls back to the app name string resource.
                this.shareEntity.setShareTitle(TextUtils.isEmpty(shareTitle) ? activity.getResources().getString(R.string.app_name) : shareTitle);
                ShareUtils.startShareMoney(activity, this.shareEntity, 38, requestCallback);
            }
        }
    }

    public ShareEntity getShareEntity() {
        return this.shareEntity;
    }

    public ShareActivityListConfigRsp getActivityShareConfigRsp() {
        return this.activityShareConfigRsp;
    }

    /**
     * True only when an entity exists and its share type is exactly "2".
     */
    public boolean isShareTypeTwo() {
        return this.shareEntity != null && TextUtils.equals(this.shareEntity.obtainShareType(), "2");
    }

    public void parseShareEntity(String result) {
        this.shareEntity = ShareUtil.getShareEntity(result);
    }

    public void setActivityShareConfigRsp(ShareActivityListConfigRsp activityShareConfigRsp) {
        this.activityShareConfigRsp = activityShareConfigRsp;
    }

    public void showShareMoneyDialog(SinglePageActivity singlePageActivity, ShareMoneyConfigRsp shareMoneyRsp, IActivityDialogShowChangeListener listener) {
        ShareUtils.showShareMoneyDialog(singlePageActivity, shareMoneyRsp, this.shareEntity, 38, listener);
    }
}
