/*
 * Exposes the UI kit's popup and dialog operations, delegating mostly to the PushCouponManager
 * singleton, which resolves RnBaseActivity pages from a page id or token. popStrategyDialog and
 * setCurrentPageId first look up their target page and only log when none is found, and
 * queryPopupInfo returns early on bad input. popStrategyDialog uses runOnUiThread and
 * openNpsDialog uses JallevioThreadPool.submitToMain; the other calls stay on the caller's thread.
 * The @ComponentMethod snapshot names tag the methods that carry them.
 */
package com.jallevio.client.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.router.component.uikit.IComponentUiKit;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.uikit.pushcoupon.PushCouponManager;

import java.util.Map;

import unnamed.AccountUtils;
import unnamed.LogManager;

public class ComponentUiKitIn implements IComponentUiKit {
    private static final String TAG = "ComponentUiKitIn";

    /**
     * Nothing to set up; every method works through singletons.
     */
    @Override
    public void init(Context context) {

    }

    @ComponentMethod(snapshot = "getPopup")
    @Override
    public void getStrategyDialog(RnBaseActivity activity, Map<String, String> data) {
        LogManager.Printer.logDebug(TAG, "popStrategyDialog.");
        // The raw data map is forwarded unchanged with the activity.
        PushCouponManager.getInstance().requestPageContent(activity, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogManager.Printer.logDebug(TAG, "onConfigurationChanged.");
        // The configuration change is forwarded unchanged to the manager.
        PushCouponManager.getInstance().onConfigChanged(newConfig);
    }

    @ComponentMethod(snapshot = "popup")
    @Override
    public void popStrategyDialog(Map<String, String> data) {
        LogManager.Printer.logDebug(TAG, "popStrategyDialog with from ");
        // data must be non-null, or get throws NullPointerException; its "pageId" entry serves as
        // the token for the lookup.
        String pageId = data.get("pageId");
        RnBaseActivity activity = PushCouponManager.getInstance().findActivityByToken(pageId);
        if (activity != null) {
            // runOnUiThread runs the call at once when already on the UI thread and otherwise
            // posts it.
            activity.runOnUiThread(() -> activity.popStrategyDialog(data));
        } else {
            LogManager.Printer.logDebug(TAG, "popStrategyDialog not find target page.");
        }
    }

    @Override
    public void openNpsDialog(Activity activity, String token, CallBackListener<Boolean> listener) {
        // Handed to submitToMain rather than called directly; the listener passes through to
        // showHoverPopup untouched.
        JallevioThreadPool.submitToMain(() -> {
            PushCouponManager.getInstance().showHoverPopup(activity, token, listener);
        });
    }

    @ComponentMethod(snapshot = "queryPopupInfo")
    @Override
    public void queryPopupInfo(ReactNativeBaseHost host, String pageId) {
        LogManager.Printer.logDebug(TAG, "queryPopupInfo.");
        // A null host or a null or empty pageId stops here with only a log line.
        if (host == null || TextUtils.isEmpty(pageId)) {
            LogManager.Printer.logDebug(TAG, "queryPopupInfo invalid params.");
            return;
        }
        PushCouponManager.getInstance().queryShouldPopup(host, pageId);
    }

    @Override
    public void releaseRnStrategyPopup(Activity activity) {
        LogManager.Printer.logDebug(TAG, "releaseRnStrategyPopup.");
        PushCouponManager.getInstance().releaseStrategyPopup(activity);
    }

    @ComponentMethod(snapshot = "setId")
    @Override
    public void setCurrentPageId(String pageId, String from, String pageToken) {
        LogManager.Printer.logDebug(TAG, "setCurrentPageId with from ");
        // The lookup uses pageToken, not pageId; pageId is normalized only once a page is found,
        // then set with from.
        RnBaseActivity activity = PushCouponManager.getInstance().findActivityForPage(pageToken);
        if (activity != null) {
            pageId = PushCouponManager.getInstance().normalizePageId(pageId, pageToken);
            activity.setCurrentPageId(pageId, from);
        } else {
            LogManager.Printer.logDebug(TAG, "setCurrentPageId not find target page.");
        }
    }

    @Override
    public void showChildrenDialog(Activity activity, IActivityDialogShowChangeListener activityDialogShowChangeListener, String houseRule) {
        // Arguments pass unchanged to AccountUtils.showMinorDialog.
        AccountUtils.showMinorDialog(activity,activityDialogShowChangeListener,houseRule);
    }
}
