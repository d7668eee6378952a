/*
 * Reports live-room playback outcomes to two sinks. reportError and reportStreamPlaying each send
 * a HiAnalytics event with a fixed id, then build a string map and pass it to reportEvent.
 * reportEvent adds room ids and page codes, picks an eventType through fillEventType and hands the
 * wrapped map to HmiLogControl. The instance holds state that callers set beforehand: activity
 * through setActivity, the counters through setFailNums, and line and switchOn through
 * reportIframeHost. checkConnection sends a MuduOauthRequest and routes success and failure alike
 * into reportConnectError.
 */
package com.jallevio.client.live.util;

import android.app.Activity;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.request.MuduOauthRequest;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsLive;
import com.jallevio.client.monitor.HmiCustomEventType$CustomEvent;
import com.jallevio.client.monitor.HmiLogControl;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播HMI埋点辅助类
 *
 */
public class LiveHmiReportHelper {
    /**
     * activity
     */
    public Activity activity;

    public String line;

    public boolean switchOn;

    public int failNum;

    public int otherFailNum;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Error codes "1", "6" and "7" count as info rather than error, and a null code matches none
     * of them; reportConnectError always uses "7", so its diagnostics are sent as
     * page_live_player_info.
     */
    public static boolean isInfoErrorCode(String errorCode) {
        return "6".equals(errorCode) || "1".equals(errorCode) || "7".equals(errorCode);
    }

    /**
     * isSuccess wins over any errorCode; otherwise the string stored under errorCode picks info or
     * error, e.g. "3" gives page_live_player_error.
     */
    public final void fillEventType(Map<String, Object> tempMap, Map<String, String> extraMap, boolean isSuccess) {
        String errorCode = extraMap.get("errorCode");
        if (isSuccess) {
            tempMap.put("eventType", "page_live_player_success");
        } else if (isInfoErrorCode(errorCode)) {
            tempMap.put("eventType", "page_live_player_info");
        } else {
            tempMap.put("eventType", "page_live_player_error");
        }
    }

    /**
     * 上报直播错误事件
     *
     * @param liveActivityId 活动id
     * @param mainLiveId     主推直播间
     * @param backupId       备推直播间
     * @param channelId      主推渠道
     * @param obj            {errorCode:异常码, errorMessage:异常信息}
     */
    public void reportError(String liveActivityId, String mainLiveId, String backupId, String channelId,
                                Object... obj) {
        // Defaults stand when obj is short or holds other types, because the failed cast is
        // caught: an Integer code with a missing message keeps the code and an empty message,
        // while a non-Integer first element leaves code 0.
        int code = 0;
        String message = "";
        try {
            code = (int) obj[0];
            message = (String) obj[1];
        } catch (Exception e) {
            // 参数缺失或类型不符时使用默认值
        }
        // Tracked codes report failNum and all others otherFailNum; the default code 0 is not
        // tracked, so it falls to otherFailNum. The same count goes to both sinks.
        int num = isTrackedCode(code) ? failNum : otherFailNum;
        HiAnalyticsLive hiAnalyticsLive = new HiAnalyticsLive(code, num);
        hiAnalyticsLive.putLivePram(liveActivityId, mainLiveId, backupId, channelId);
        HiAnalyticsControl.onEvent(activity, "100321301", hiAnalyticsLive);

        Map<String, String> map = new HashMap<>();
        if (!BaseUtils.isEmpty(message)) {
            map.put("failedReason", message);
        }

        // The numeric code becomes the string that fillEventType reads, so code 1 is sent as
        // page_live_player_info even though this path passes isSuccess false.
        map.put("errorCode", code + "");
        map.put("resSiteCode", "r_liveRoomError");
        map.put("comid", "liveRoomError");
        map.put("failNum", num + "");
        reportEvent(liveActivityId, mainLiveId, backupId, channelId, map, false);
    }

    /**
     * 上报直播开始事件
     *
     * @param liveActivityId     活动id
     * @param mainLiveId         主推直播间
     * @param backupId           备推直播间
     * @param channelId          主推渠道
     * @param mode               流类型
     */
    public void reportStreamPlaying(String liveActivityId, String mainLiveId, String backupId, String channelId,
                                    String mode) {
        HiAnalyticsLive hiAnalyticsLive = new HiAnalyticsLive(liveActivityId, mainLiveId, backupId, channelId, mode);
        HiAnalyticsControl.onEvent(activity, "100321401", hiAnalyticsLive);

        Map<String, String> map = new HashMap<>();
        // A null mode is left out of the map, so reportEvent skips its line and switch branch.
        if (null != mode) {
            map.put("mode", mode);
        }
        map.put("resSiteCode", "r_liveRoomStreamPlaying");
        map.put("comid", "liveRoomStreamPlaying");
        reportEvent(liveActivityId, mainLiveId, backupId, channelId, map, true);
    }

    /**
     * 上报埋点默认信息
     *
     * @param liveActivityId 活动id
     * @param mainLiveId     主推直播间
     * @param backupId       备推直播间
     * @param channelId      主推渠道
     * @param map            埋点内容
     * @param isSuccess      是否成功
     */
    public void reportEvent(String liveActivityId, String mainLiveId, String backupId, String channelId,
                            Map<String, String> map, boolean isSuccess) {
        // Writes into the caller's map, which then becomes extraInfo; each id key is added only
        // for a non-null id, except backupLiveId, which is always present and falls back to "0".
        if (null != liveActivityId) {
            map.put("liveActivityId", liveActivityId);
        }

        if (!BaseUtils.isEmpty(backupId)) {
            map.put("backupLiveId", backupId);
        } else {
            map.put("backupLiveId", "0");
        }

        if (null != mainLiveId) {
            map.put("mainLiveId", mainLiveId);
        }

        if (null != channelId) {
            map.put("channel", channelId);
        }
        String mode = map.get("mode");
        // line and switch are added only when the caller put mode "new_mudu". In this class only
        // reportStreamPlaying sets mode. line is null until reportIframeHost runs.
        if (null != mode && mode.equals("new_mudu")) {
            map.put("line", line);
            map.put("switch", switchOn + "");
        }
        String name = "p_liveRoom";
        map.put("pageCatCode", name);
        map.put("pageid", name);


        Map<String, Object> tempMap = new HashMap<>();
        fillEventType(tempMap, map, isSuccess);
        // e2eId and parentSpanId come only from a LiveActivity; with any other activity, or none,
        // both keys are absent.
        if (activity instanceof LiveActivity) {
            tempMap.put("e2eId", ((LiveActivity) activity).getE2eId());
            tempMap.put("parentSpanId", ((LiveActivity) activity).getSpanId());
        }
        tempMap.put("extraInfo", map);
        HmiLogControl.generateEventSpan(activity, tempMap,
                HmiCustomEventType$CustomEvent.OTHER_CUSTOM_UNKNOWN_ERROR);
    }


    /**
     * 上报网络请求诊断结果
     *
     * @param msg 诊断信息
     */
    public final void reportConnectError(String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("failedReason", msg);
        map.put("errorCode", "7");
        map.put("resSiteCode", "r_liveRoomError");
        map.put("comid", "liveRoomError");
        // Ids are passed as empty strings rather than null, so the null checks in reportEvent pass
        // and liveActivityId, mainLiveId and channel are still added with empty values.
        reportEvent("", "", "", "", map, false);
    }



    public void checkConnection() {
        // Both callbacks only turn the outcome into text, such as "isConnect fail:" followed by
        // code and message, which reportConnectError sends as failedReason.
        JallevioDataManager.startRequest(new MuduOauthRequest(), new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                logConnectStatus(LiveHmiReportHelper.this, "isConnect success:" + response);
            }

            @Override
            public void onFail(int errorCode, String error) {
                logConnectStatus(LiveHmiReportHelper.this, "isConnect fail:" + errorCode + "_" + error);
            }
        });
    }

    public static void logConnectStatus(LiveHmiReportHelper helper, String msg) {
        helper.reportConnectError(msg);
    }

    /**
     * Counts are stored as given and sent unchanged by reportError; nothing in this class
     * increments them.
     */
    public void setFailNums(int failNum, int otherFailNum) {
        this.failNum = failNum;
        this.otherFailNum = otherFailNum;
    }

    /**
     * These values are only read by reportEvent for maps whose mode is new_mudu; setting them
     * sends nothing by itself.
     */
    public void reportIframeHost(String line, boolean switchOn) {
        this.line = line;
        this.switchOn = switchOn;
    }

    /**
     * Membership here decides which counter reportError sends.
     */
    public final boolean isTrackedCode(int code) {
        return code == 1 || code == 2 || code == 3 || code == 14 || code == 13 || code == 15;
    }

}
