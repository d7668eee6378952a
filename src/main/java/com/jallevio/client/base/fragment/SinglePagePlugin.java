/*
 * Holds the actions a single-page web screen hands off: routing to the "/home/main" route with
 * activity flags and refresh events, answering permission results for order submission and granted
 * pages, toggling full screen, closing the page and tracking an upgrade dialog. Two fields carry
 * state between calls. pageUrl is set by openUrlFromMessage and later read by openPageOrDialog.
 * dialogShowing is written by the upgrade callback and read through isDialogShowing. Several
 * methods only post delayed what-codes to a Handler the caller supplies, or run script in the
 * given JallevioWebView, so the follow-up work happens in whoever owns those.
 */
package com.jallevio.client.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.android.logmaker.LogMaker;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.jallevio.client.common.utils.Utils;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeliveryUtil;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.view.base.JallevioWebView;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommonCallBackDefaults;

/**
 * Plugin for handling various functionalities in the SinglePageActivity
 */
public class SinglePagePlugin {
    /**
     * Written only by the callback installed in registerUpgradeCallback, holding the last suc
     * value it reported.
     */
    public boolean dialogShowing = false;
    /**
     * Null until openUrlFromMessage runs, so openPageOrDialog opens its granted page with null
     * unless a message has been handled first.
     */
    public String pageUrl;
    /**
     * Navigate to home page
     */
    public void navigateToHome(Context context) {
        // 发送TabShowEventEntity事件
        new TabShowEventEntity(18).sendToTarget();
        // 使用VmallRouter路由到首页
        VMPostcard postcard = new VMPostcard("/home/main");
        // Assigning flags directly replaces any flags the postcard already had, unlike the addFlag
        // calls in the other methods; the result here is CLEAR_TOP alone.
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(context, postcard);
    }

    /**
     * Stores the bundle's "url" entry in pageUrl before handing it to PageUtils.contactUs, so the
     * value stays available to a later openPageOrDialog even if contactUs throws; every exception
     * is logged, not rethrown.
     */
    public void openUrlFromMessage(Message msg, SinglePageActivity activity) {
        try {
            SafeBundle bundle = new SafeBundle(msg.getData());
            pageUrl = bundle.getString("url");
            PageUtils.contactUs(activity, pageUrl);
        } catch (RuntimeException e) {
            LogMaker.Companion.error("SinglePagePlugin", "error");
        } catch (Exception e) {
            LogMaker.Companion.error("SinglePagePlugin", "CONTACT_US_EVENT error : com.jallevio.client.base.fragment.SinglePageActivity.contactUs");
        }
    }

    /**
     * z picks between two follow-up paths, and every outcome is scheduled or run. When permission
     * is granted it sends what-code 172 if z is true, else 219, each after 500 ms. When denied,
     * the permission dialog is dismissed first; then what-code 171 follows after 500 ms if z is
     * true, or the page's callbackForGetStore script runs at once if z is false.
     */
    public void handleOrderSubmitCallback(int[] grantResults, boolean z, Handler mHandler, JallevioWebView jallevioWebView) {
        //授权失败也需要通知h5，允许其继续进行下一步操作
        if (DeliveryUtil.allGranted(grantResults)) {
            if (z) {
                mHandler.sendEmptyMessageDelayed(172, 500);
            } else {
                mHandler.sendEmptyMessageDelayed(219, 500);
            }
        } else {
            PermissionUtils.dismissPermissionDialog();
            if (z) {
                mHandler.sendEmptyMessageDelayed(171, 500);
            } else {
                jallevioWebView.loadUrl("javascript:ecWap.orderSubmitComfirm.callbackForGetStore()", true);
            }
        }
    }

    /**
     * context opens the granted page and dialogContext hosts the deny dialog. A null grantResults
     * ends in the NullPointerException catch and is only logged.
     */
    public void openPageOrDialog(int[] grantResults, int requestCode, Context context, Context dialogContext, IActivityDialogShowChangeListener listener) {
        try {
            // An empty grantResults means the request was interrupted; only the first entry is checked.
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PageUtils.openGrantedPage(context, pageUrl);
            } else {
                JallevioDialogs.showPermissionDenyDialogForPermission(dialogContext, requestCode, listener);
            }
        } catch (NullPointerException e) {
            LogMaker.Companion.error("SinglePagePlugin", "NullPointerException");
        }
    }

    /**
     * 处理数据，跳转首页刷新UC
     */
    public void navigateHomeAndRefresh(Message msg, Activity activity) {
        // Navigation and the refresh event run before msg is inspected, so they happen for every
        // message; obj only decides whether the tab event is also sent.
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        VMRouter.navigation(activity, postcard);
        UserCenterRefreshEvent event = new UserCenterRefreshEvent();
        EventBus.getDefault().post(event);
        try {
            Object obj = msg.obj;
            // Only a Boolean true sends the tab event; null, false or an obj of any other type
            // gives false.
            boolean flag = obj instanceof Boolean && (Boolean) obj;
            if (flag) {
                new TabShowEventEntity(18).sendToTarget();
            }
        } catch (ClassCastException e) {
            LogMaker.Companion.error("SinglePagePlugin", "Handler obj can not cast to Boolean");
        }

        // On a large layout the activity stays open beside home; otherwise it is finished after
        // navigating.
        if (!ViewUtils.isLargeLayout(activity)) {
            activity.finish();
        }
    }

    public void returnToHome(Activity activity) {
        // obj is set to false, so navigateHomeAndRefresh navigates and posts the refresh event but
        // skips the tab event; that method reads only obj, not what.
        Message messageUserCenter = Message.obtain();
        messageUserCenter.what = 12;
        messageUserCenter.obj = false;
        navigateHomeAndRefresh(messageUserCenter, activity);
    }

    public boolean isOrderPageUrl(JallevioWebView jallevioWebView) {
        String url = jallevioWebView.getUrl();
        // True in three cases: the typed order URL whose orderType query parameter is the string
        // "5", or either the primary or the secondary order page URL whatever its query.
        return (UriUtils.isSameUrl(url, URLConstants.getTypedOrderUrl()) && TextUtils.equals("5", SafeUriWrapper.getQueryParameterSafe(Uri.parse(url), "orderType"))) ||
                UriUtils.isSameUrl(url, URLConstants.getPrimaryOrderPageUrl()) ||
                UriUtils.isSameUrl(url, URLConstants.getSecondaryOrderPageUrl());
    }

    public void clearCacheAndGoHome(Context context, JallevioWebView jallevioWebView) {
        // The web cache is cleared before navigating; unlike navigateHomeAndRefresh, this always
        // sends the tab event and never finishes an activity.
        jallevioWebView.clearCache(true);
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        VMRouter.navigation(context, postcard);
        UserCenterRefreshEvent event = new UserCenterRefreshEvent();
        EventBus.getDefault().post(event);
        new TabShowEventEntity(18).sendToTarget();
    }

    public void setFullScreen(boolean isFullScreen, Activity activity) {
        // Both flags move together, FLAG_FULLSCREEN through the window attributes and
        // FLAG_LAYOUT_NO_LIMITS through addFlags or clearFlags, so passing false undoes exactly
        // what true set.
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public void showToast(SafeBundle bundle, Context context) {
        // Any Throwable from reading the bundle or showing the toast is logged and swallowed.
        try {
            String toastMessage = bundle.getString("toastMessage");
            ToastUtils.getInstance().showShortToast(context, toastMessage);
        } catch (Throwable e) {
            LogMaker.Companion.error("SinglePagePlugin", "SHOW_TOAST error : ");
        }
    }

    public void closePage(Activity activity) {
        // onClosePage runs first. Then only this activity is finished when JallevioWapActivity or
        // MagicWindowHomePageActivity is still running; otherwise BaseUtils finishes all
        // activities.
        SinglePageHelper.onClosePage(activity);
        if (Utils.isClassRunning(activity, JallevioWapActivity.class) || Utils.isClassRunning(activity, MagicWindowHomePageActivity.class)) {
            activity.finish();
        } else {
            BaseUtils.finishAllActivities();
        }
    }

    public void navigateHomeByActivity(Context context) {
        VMPostcard postcard = new VMPostcard("/home/main");
        // CLEAR_TOP when JallevioWapActivity is running; otherwise CLEAR_TASK.
        if (Utils.isClassRunning(context, JallevioWapActivity.class)) {
            postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        VMRouter.navigation(context, postcard);
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public void registerUpgradeCallback(Activity activity) {
        // The anonymous callback keeps a reference to activity. A true suc only marks the dialog
        // as showing. A false suc clears dialogShowing, unregisters the callback and finishes
        // activity when it is not null. onFail and upgradeInfo defer to CommonCallBackDefaults.
        RouterUtil.registerUpgradeCallBack(new CommonCallBack() {
            @Override
            public void dialogListener(boolean suc) {
                dialogShowing = suc;
                if (!suc) {
                    unregisterUpgradeCallback();
                }
                if (activity != null && !suc) {
                    activity.finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                CommonCallBackDefaults.onFail(this, code, msg);
            }

            @Override
            public void upgradeInfo(Object info, boolean suc) {
                CommonCallBackDefaults.upgradeInfo(this, info, suc);
            }
        });
    }

    public void unregisterUpgradeCallback() {
        // Called from the upgrade callback itself when suc is false; callers leaving before the
        // dialog ends can also call it.
        RouterUtil.unRegisterUpgradeCallBack();
    }
}
