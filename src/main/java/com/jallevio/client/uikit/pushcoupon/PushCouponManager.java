/*
 * Acts as a single shared coordinator for push-coupon popups on React Native pages.
 * requestPageContent normalizes the page id and requests page content. On success, showByTemplate
 * checks the position and template against fixed allow-lists. It then either claims points and
 * shows an auto-picked dialog (pointPush), or replaces the current strategy popup with one built
 * for the template. A separate chain, queryShouldPopup then queryCouponPopStrategy, asks the
 * server whether to pop up and passes the strategy JSON to JavaScript. Three popup references
 * (strategyPopup, hoverPopup and pointsDialog) are shared: onConfigChanged forwards to them, and
 * releaseStrategyPopup dismisses and clears them.
 */
package com.jallevio.client.uikit.pushcoupon;

import com.huawei.jallevio.network.HttpManager;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.media.Media3DPopup;
import com.jallevio.client.uikit.pushcoupon.hover.HoverQuestionPopup;
import com.jallevio.client.uikit.pushcoupon.strategy.PrdCouponPopupStrategyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCleaner;
import unnamed.HoverPopup;
import unnamed.LogManager;
import unnamed.PopupReporter;
import unnamed.RequestSender;
import unnamed.RequestCallback;

public class PushCouponManager {

    /**
     * Maps a page id to a "|"-joined list of activity simple names. matchesActivityClass tests
     * each name with contains(), so any listed name matches. Example: "activity" matches a
     * ReactGeneralActivity.
     */
    public final Map<String, String> pageActivityMap = new HashMap<String, String>() {
        {
            put("activity", "ReactFragmentActivity|MagicWindowHomePageActivity|ReactGeneralActivity");
            put("homepage", "JallevioWapActivity");
            put("personalpage", "JallevioWapActivity");
            put("shop", "RnShopActivity");
            put("productCar", "RnCarDetailActivity");
            put("product", "RnProductDetailActivity");
            put("null", "RnProductDetailActivity");
        }
    };

    /**
     * Allow-list used by isValidPosition; a response with any other position is never shown.
     */
    public final List<String> positions = new ArrayList<String>() {{
        add("upper");
        add("middle");
        add("lower");
        add("middleRight");
    }};

    /**
     * Allow-list used by isValidTemplate. Templates with no branch of their own in createPopup
     * fall through to PushCouponPopup.
     */
    public final List<String> templates = new ArrayList<String>() {{
        add("coupons");
        add("car");
        add("message");
        add("media");
        add("3dMedia");
        add("point");
        add("pointPush");
        add("hoverImage");
        add("hoverNPS");
    }};

    public interface ActivityMatcher {
        boolean match(String pageId, Activity activity);
    }

    /**
     * INSTANCE is created when this holder class is first initialized; the JVM makes that
     * initialization happen once.
     */
    public static class SingletonHolder {
        public static final PushCouponManager INSTANCE = new PushCouponManager();

        public static PushCouponManager getInstance() {
            return INSTANCE;
        }
    }

    public PushCouponManager() {
    }

    public static PushCouponManager getInstance() {
        return PushCouponManager.SingletonHolder.getInstance();
    }

    /**
     * Returns true when the activity's simple class name occurs as a substring of the given
     * string. Any activity that is not an RnBaseActivity never matches.
     */
    public static boolean matchesActivityClass(String pageId, Activity activity) {
        if (activity instanceof RnBaseActivity) {
            return pageId.contains(activity.getClass().getSimpleName());
        }
        return false;
    }

    /**
     * Matches on equality or when either token contains the other. Example: token "abc123" matches
     * an activity token "abc". A blank activity token never matches.
     */
    public static boolean matchesPushCouponToken(String token, Activity activity) {
        if (activity instanceof RnBaseActivity) {
            String activityToken = ((RnBaseActivity) activity).getPushCouponToken();
            if (BaseUtils.isBlankString(activityToken)) {
                return false;
            }
            return token.equals(activityToken) || token.contains(activityToken) || activityToken.contains(token);
        }
        return false;
    }

    /**
     * Copies the visible-activity list so it can be iterated on its own, then checks from the last
     * entry back to the first and returns the first live match. The unchecked cast holds because
     * both matchers accept only RnBaseActivity instances.
     */
    public final <T extends RnBaseActivity> T findActivity(String pageId,
            ActivityMatcher activityMatcher) {

        List<Activity> activities = new ArrayList<>(JallevioFrameworkApplication.getInstance().getVisibleActivities());
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.isDestroyed() || activity.isFinishing()) {
                continue;
            }

            if (activityMatcher.match(pageId, activity)) {
                return (T) activity;
            }
        }
        return null;
    }

    /**
     * Finds the matching Activity instance for the specified page ID.
     *
     * @param pageId The unique identifier of the target page.
     * @return Returns the Activity instance that matches the specified page ID; will return null if there is no matching Activity.
     */
    public RnBaseActivity findActivityForPage(String pageId) {
        // A page id missing from pageActivityMap gives null with no search.
        String targetActivity = pageActivityMap.get(pageId);
        if (TextUtils.isEmpty(targetActivity)) {
            return null;
        }
        return findActivity(targetActivity, PushCouponManager::matchesActivityClass);
    }

    /**
     * Finds the matching Activity instance for the specified push coupon token.
     *
     * @param token The unique identifier of the target coupon, used to locate the corresponding Activity.
     * @return Returns the Activity instance that matches the specified token; will return null if there is no matching Activity.
     */
    public RnBaseActivity findActivityByToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return findActivity(token, PushCouponManager::matchesPushCouponToken);
    }

    public final boolean isValidPosition(String position) {
        return !TextUtils.isEmpty(position) && positions != null && positions.contains(position);
    }

    public final boolean isValidTemplate(String template) {
        return !TextUtils.isEmpty(template) && templates != null && templates.contains(template);
    }

    /**
     * Expects a non-null response, because it reads the response's position directly.
     */
    public final boolean isResponseValid(PageContentResponse response) {
        if (!isValidPosition(response.getPosition())) {
            return false;
        }
        return isValidTemplate(response.getTemplate());
    }

    /**
     * The one template popup currently shown. showByTemplate dismisses it before replacing it.
     */
    public RnStrategyPopup strategyPopup;
    /**
     * The dialog shown after a successful pointPush claim. showPointsDialog replaces it.
     */
    public PointsAutoPickedDialog pointsDialog;

    /**
     * Forwards the change to every popup still referenced, including a hoverPopup that closed
     * itself, whose reference is kept until releaseStrategyPopup clears it.
     */
    public void onConfigChanged(Configuration newConfig) {
        if (strategyPopup != null) {
            strategyPopup.onConfigChanged(newConfig);
        }
        if (hoverPopup != null) {
            hoverPopup.onConfigChanged(newConfig);
        }
        if (pointsDialog != null) {
            pointsDialog.onConfigChanged(newConfig);
        }
    }

    /**
     * Set only by showHoverPopup and kept apart from strategyPopup.
     */
    public HoverQuestionPopup hoverPopup;

    /**
     * Parses the page JSON with Gson. A parse error is logged and nothing is shown, and nothing is
     * shown when the activity is not an RnBaseActivity. The listener is handed to the popup
     * unchanged.
     */
    public void showHoverPopup(Activity activity, String pageJson, CallBackListener<Boolean> callBackListener) {
        PageContentResponse response = null;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(pageJson, PageContentResponse.class);
        } catch (Exception e) {
            LogManager.getInstance().logError("PushCouponManager", "openNativeDialog failed: ");
        }
        if (activity instanceof RnBaseActivity && response != null) {
            hoverPopup = new HoverQuestionPopup((RnBaseActivity) activity, response, callBackListener);
            hoverPopup.show();
        }
    }

    /**
     * Does nothing if the activity is already destroyed. A successful claim opens the auto-picked
     * dialog. A failed claim is only reported under "pointPush" and shows nothing.
     */
    public final void pickUpPoints(RnBaseActivity activity, PageContentResponse response) {
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            return;
        }
        BaseRequest request = new PickupPointRequest(response.getActivityCode());
        request.setRequestCallback(new Callback() {
            @Override
            public void onSuccess(Object responseObj) {
                showPointsDialog(activity, response);
                LogManager.logDebug(TAG, "pickUpBonusPoints success!");
            }

            @Override
            public void onFail(int responseCode, String msg) {
                reportPointPushError(responseCode, msg);
            }
        });

        HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
    }

    private static final String TAG = "PushCouponManager";

    /**
     * Adds the product-detail prefix when from is empty, "null" (any case) or exactly "productCar"
     * and pageId has no prefix yet. Example: ("123", null) becomes "p_productDetail_123", while
     * ("123", "shop") stays "123". pageId must be non-null.
     */
    public String normalizePageId(String pageId, String fromValue) {
        if ((TextUtils.isEmpty(fromValue) || "null".equalsIgnoreCase(fromValue) || "productCar".equals(fromValue))
            && !pageId.startsWith("p_productDetail_")) {
            pageId = "p_productDetail_" + pageId;
        }
        return pageId;
    }

    /**
     * Query coupon popup strategy from server.
     *
     * @param pageId  The ID of the page to check.
     * @param context The React Native host used for notifying JavaScript.
     */
    public final void queryCouponPopStrategy(String pageId, ReactNativeBaseHost context) {
        // Turns the returned strategy bean into JSON once and sends the same string to both the
        // React Native notifier and VEventSend. Failures are only logged.
        LogManager.getInstance().logDebug(TAG, "queryCouponPopStrategy");

        BaseRequest request = new PrdCouponPopupStrategyRequest(pageId);
        request.setRequestCallback(new Callback<PrdCouponPopupStrategyBean>() {
            @Override
            public void onSuccess(PrdCouponPopupStrategyBean data) {
                LogManager.getInstance().logDebug(TAG, "queryCouponPopStrategy success.");
                try {
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(data);
                    RnNotifyJsUtils.getInstance().notifyPrdCouponPopStrategies(context,
                        pageId, jsonString);
                    VEventSend.getInstance().emitDpmStrategy(pageId, jsonString);
                } catch (JsonIOException e) {
                    LogManager.getInstance().logError(TAG, "queryCouponPopStrategy json error");
                }

            }

            @Override
            public void onFail(int resultCode, String msg) {
                LogManager.getInstance().logError(TAG, "queryCouponPopStrategy fail-msg=");
            }
        });

        HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
    }

    /**
     * pageContentRequest
     *
     * @param activity Current activity.
     * @param data     Request parameters.
     */
    public void requestPageContent(RnBaseActivity activity, Map<String, String> data) {
        LogManager.getInstance().logDebug(TAG, "PageContentRequest.");
        String activityCode = data.get("activityCode");
        String pageId = data.get("pageId");
        String from = data.get("from");
        if (BaseUtils.isBlankString(activityCode) || BaseUtils.isBlankString(pageId)) {
            LogManager.getInstance().logError(TAG, "activityCode == null || pageId == null");
            return;
        }

        pageId = normalizePageId(pageId, from);
        PageContentRequest request = new PageContentRequest(activityCode, pageId);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                LogManager.getInstance().logDebug(TAG, "PageContentRequest query success.");
                if (object instanceof PageContentResponse) {
                    showByTemplate(activity, (PageContentResponse) object);
                }
            }

            @Override
            public void onFail(int responseCode, String msg) {
                LogManager.getInstance().logDebug(TAG, "PageContentRequest query fail. code , msg ");
            }
        };
        // This request goes through RequestSender instead of HttpManager.submit, unlike the other
        // requests here.
        RequestSender.sendAsync(request, requestCallback);
    }

    /**
     * release rnStrategyPopup
     *
     * @param activity Current activity.
     */
    public void releaseStrategyPopup(Activity activity) {
        LogManager.getInstance().logInfo(TAG, "releaseRnStrategyPopup");
        if (strategyPopup != null) {
            if (activity != null && strategyPopup instanceof HoverPopup) {
                HoverPopup poppup = (HoverPopup) strategyPopup;
                if (poppup.getActivity() != activity) {
                    LogManager.getInstance().logInfo(TAG, "releaseRnStrategyPopup not dimiss");
                    return;
                }
            }
            strategyPopup.dismiss();
            strategyPopup = null;
        }

        // hoverPopup is dismissed and its reference cleared.
        if (hoverPopup != null) {
            hoverPopup.dismiss();
            hoverPopup = null;
        }
        if (pointsDialog != null) {
            pointsDialog.dismiss();
            pointsDialog = null;
        }
    }

    /**
     * Query server to check if the current page should display a pop-up.
     *
     * @param context The React Native host used for notifying JavaScript.
     * @param pageId  The ID of the page to check.
     */
    public void queryShouldPopup(ReactNativeBaseHost context, String pageId) {
        LogManager.getInstance().logDebug(TAG, "setCurrentPageId");

        BaseRequest request = new PrdCouponShouldPopupRequest(pageId);
        request.setRequestCallback(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                LogManager.getInstance().logDebug(TAG, "PrdCouponShouldPopupRequest success, show popup ");
                if (data) {
                    queryCouponPopStrategy(pageId, context);
                }
            }

            @Override
            public void onFail(int resultCode, String msg) {
                LogManager.getInstance().logError(TAG, "PrdCouponShouldPopupRequest fail-msg=");
            }
        });

        HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
    }

    /**
     * Picks the popup class from the template: 3dMedia, point, and hoverImage or hoverNPS each get
     * their own class. Every other template gets a PushCouponPopup that carries the activity's
     * push-coupon token.
     */
    private RnStrategyPopup createPopup(RnBaseActivity activity, PageContentResponse response) {
        RnStrategyPopup result;
        String template = response.getTemplate();
        if ("3dMedia".equals(template)) {
            result = new Media3DPopup(activity, response);
        } else if ("point".equals(template)) {
            result = new PointsPopup(activity, response);
        } else if ("hoverImage".equals(template) || "hoverNPS".equals(
            template)) { // Media/Image 、 NPS 强势弹窗
            result = new HoverPopup(activity, response);
        } else {
            result = new PushCouponPopup(activity, activity.getPushCouponToken(), response);
        }

        return result;
    }

    /**
     * Dismisses any earlier points dialog first, so at most one is referenced at a time.
     */
    public final void showPointsDialog(RnBaseActivity activity, PageContentResponse response) {
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            return;
        }

        if (pointsDialog != null) {
            pointsDialog.dismiss();
        }
        pointsDialog = new PointsAutoPickedDialog(activity, response);
        pointsDialog.show();
    }

    /**
     * pointPush responses never touch strategyPopup. For them the destroyed-activity check happens
     * inside pickUpPoints and again in showPointsDialog.
     */
    public final void showByTemplate(RnBaseActivity activity, PageContentResponse response) {
        LogManager.getInstance().logDebug(TAG, "showByTemplate");
        if (!isResponseValid(response)) {
            LogManager.getInstance().logDebug(TAG, "show popup invalid");
            return;
        }

        if ("pointPush".equals(response.getTemplate())) {
            pickUpPoints(activity, response);
        } else {
            if (ActivityCleaner.isActivityDestroyed(activity)) {
                return;
            }
            // Keeps only one strategy popup visible by closing the old one before creating the new
            // one.
            if (strategyPopup != null) {
                strategyPopup.dismiss();
            }
            strategyPopup = createPopup(activity, response);
            strategyPopup.show();
        }
    }

    public final void reportPointPushError(int responseCode, String msg) {
        PopupReporter.reportPushError("pointPush", responseCode, msg);
    }
}
