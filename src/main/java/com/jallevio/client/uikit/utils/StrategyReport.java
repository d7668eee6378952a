/*
 * Reports popup and floating-hover events to analytics for an RnBaseActivity. Every method follows
 * the same steps: build a HiAnalytcsCommon tagged with the activity class name and an interaction
 * type, pack the policy id and content or URLs into a JSON payload, label it with the activity's
 * push coupon token, set a description, then send it through HiAnalyticsControl.reportCommonEvent
 * under a fixed or caller-given event id. Exposure uses type "7", and click and close use "2".
 */
package com.jallevio.client.uikit.utils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalytcsCommon;
import com.jallevio.client.monitor.HiAnalyticsControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 策略弹窗上报
 */

public class StrategyReport {
    /**
     * 弹窗曝光上报
     * activity
     * groupPolicyId
     * popuoContent
     */
    public static void reportPopupExpose(RnBaseActivity activity, String groupPolicyId,
        String popuoContent)
    {

    // Type "7" here, unlike "2" in the click and close reporters, separates an exposure from a
    // user action.
    HiAnalytcsCommon hiAnalytcsCommon =
        new HiAnalytcsCommon(activity.getClass().getName(), "7");
    JSONObject jsonObject = new JSONObject();
    // With org.json, putting a null value removes the key, so a null groupPolicyId or content is
    // simply absent from the payload.
    try {
        jsonObject.put("groupPolicyId", groupPolicyId);
        jsonObject.put("popupcontent", popuoContent);
    } catch (JSONException e) {
        // A JSON failure is only logged; the event is still sent with whatever fields were already
        // added.
        LogMaker.Companion.info("popup", "enter JSONException");
    }
    // The label ties the event to the activity's push coupon token, and it is set the same way in
    // every reporter here.
    hiAnalytcsCommon.setLabel(activity.getPushCouponToken());
    hiAnalytcsCommon.setDescription("弹框曝光");
    HiAnalyticsControl.reportCommonEvent(activity, "110000104",
        jsonObject.toString(), hiAnalytcsCommon);
}

    /**
     * 点击上报
     * @param activity
     * @param groupPolicyId
     * @param popuoContent
     */
    public static void reportPopupClick(RnBaseActivity activity, String groupPolicyId,
        String popuoContent)
    {
        // Mirrors reportPopupExpose except for type "2", the click description and event id
        // 110000105.
        HiAnalytcsCommon hiAnalytcsCommon =
            new HiAnalytcsCommon(activity.getClass().getName(), "2");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupPolicyId", groupPolicyId);
            jsonObject.put("popupcontent", popuoContent);
        } catch (JSONException e) {
            LogMaker.Companion.info("reportConfirm", "enter JSONException");
        }
        hiAnalytcsCommon.setLabel(activity.getPushCouponToken());
        hiAnalytcsCommon.setDescription("弹框被点击");
        HiAnalyticsControl.reportCommonEvent(activity, "110000105",
            jsonObject.toString(), hiAnalytcsCommon);
    }

    /**
     * 弹窗关闭
     * @param activity
     * @param groupPolicyId
     * @param popuoContent
     */
    public static void reportPopupClose(RnBaseActivity activity, String groupPolicyId,
        String popuoContent)
    {
        // Close reuses type "2" and differs from click only in its description and event id
        // 110000106.
        HiAnalytcsCommon hiAnalytcsCommon =
            new HiAnalytcsCommon(activity.getClass().getName(), "2");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupPolicyId", groupPolicyId);
            jsonObject.put("popupcontent", popuoContent);
        } catch (JSONException e) {
            LogMaker.Companion.info("reportConfirm", "enter JSONException");
        }
        hiAnalytcsCommon.setLabel(activity.getPushCouponToken());
        hiAnalytcsCommon.setDescription("弹框被关闭");
        HiAnalyticsControl.reportCommonEvent(activity, "110000106",
            jsonObject.toString(), hiAnalytcsCommon);
    }

    /**
     * 悬浮框事件上报
     * activity
     * hoverCode
     */
    public static void reportHover(RnBaseActivity activity, String hoverCode,
        String groupPolicyId,String imgUrl ,String jumpUrl)
    {
        // An empty hover code has no event id to report under, so nothing is sent.
        if (BaseUtils.isEmpty(hoverCode)) {
            return;
        }
        // Only the show code 100020111 is sent with exposure type "7"; submit, close, click and
        // any other code use "2".
        HiAnalytcsCommon hiAnalytcsCommon =
            new HiAnalytcsCommon(activity.getClass().getName(),
                ("100020111".equals(hoverCode)) ? "7" : "2");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupPolicyId", groupPolicyId);
            jsonObject.put("icon", imgUrl);
            jsonObject.put("URL", jumpUrl);
        } catch (JSONException e) {
            LogMaker.Companion.error("reportHoverShow", "enter JSONException");
        }

        hiAnalytcsCommon.setLabel(activity.getPushCouponToken());
        // Each known code maps to a localized description resource; an unrecognised code is still
        // reported, just with no description set.
        switch (hoverCode) {
            case "100020111":
                hiAnalytcsCommon.setDescription(
                    activity.getResources().getString(R.string.hover_show));
                break;
            case "100020112":
                hiAnalytcsCommon.setDescription(
                    activity.getResources().getString(R.string.hover_click));
                break;
            case "100020113":
                hiAnalytcsCommon.setDescription(
                    activity.getResources().getString(R.string.hover_question_submit));
                break;
            case "100020114":
                hiAnalytcsCommon.setDescription(
                    activity.getResources().getString(R.string.hover_question_close));
                break;
            default:
                break;
        }
        // Unlike the popup reporters, the hover code itself is the event id sent.
        HiAnalyticsControl.reportCommonEvent(activity, hoverCode, jsonObject.toString(), hiAnalytcsCommon);
    }

    /**
     * 浮层图片点击上报
     * @param activity
     * @param groupPolicyId
     * @param popuoContent
     */
    public static void reportMediaClick(RnBaseActivity activity, String groupPolicyId,
        String popuoContent,String jumpUrl)
    {
        // Sent under the same click event id and description as reportPopupClick, but the payload
        // also carries the jump URL under "URL".
        HiAnalytcsCommon hiAnalytcsCommon =
            new HiAnalytcsCommon(activity.getClass().getName(), "2");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupPolicyId", groupPolicyId);
            jsonObject.put("popupcontent", popuoContent);
            jsonObject.put("URL", jumpUrl);
        } catch (JSONException e) {
            LogMaker.Companion.error("reportMediaClick", "enter JSONException");
        }
        hiAnalytcsCommon.setLabel(activity.getPushCouponToken());
        hiAnalytcsCommon.setDescription("弹框被点击");
        HiAnalyticsControl.reportCommonEvent(activity, "110000105",
            jsonObject.toString(), hiAnalytcsCommon);
    }
}
