/*
 * Sends analytics events for popup and hover interactions. Each method builds a JSON payload of
 * string fields and a page info holding the activity's class name, a code, the push token and an
 * action name, then passes them with an event id to the analytics sender. A JSON error while
 * filling the payload is only logged, and the event is still sent with whatever fields were added.
 * Push errors go instead as a map-based event span through the application instance.
 */
package unnamed;

import android.text.TextUtils;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupReporter
{
    public static void reportPopupExposure(RnBaseActivity activity,String strategyGroupId,final String categoryId) {
        // Exposure uses code "7" and event "110000104". Close, confirm and media click use code
        // "2".
        PageInfo pageInfo=new PageInfo(activity.getClass().getName(), "7");
        JSONObject jsonObject=new JSONObject();
        try {
            // groupPolicyId carries the strategy group and popupcontent the category. In org.json
            // a null value removes the key instead of throwing.
            jsonObject.put("groupPolicyId",strategyGroupId);
            jsonObject.put("popupcontent",categoryId);
        } catch (JSONException e) {
            LogManager.Logger.info("popup","enter JSONException");
        }
        pageInfo.setPushToken(activity.getPushCouponToken());
        pageInfo.setActionName("弹框曝光");
        HiAnalyticsControl.sendStringEvent(activity, "110000104", jsonObject.toString(), pageInfo);
    }

    public static void reportPopupClose(RnBaseActivity activity,String strategyGroupId,final String categoryId) {
        PageInfo pageInfo=new PageInfo(activity.getClass().getName(), "2");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupPolicyId",strategyGroupId);
            jsonObject.put("popupcontent",categoryId);
        } catch (JSONException e) {
            LogManager.Logger.info("reportConfirm","enter JSONException");
        }
        pageInfo.setPushToken(activity.getPushCouponToken());
        pageInfo.setActionName("弹框被关闭");
        HiAnalyticsControl.sendStringEvent(activity, "110000106", jsonObject.toString(), pageInfo);
    }

    /**
     * Confirm and media click share event "110000105" and the same action name. Media click also
     * adds a URL field taken from its type argument.
     */
    public static void reportPopupConfirm(RnBaseActivity activity,String strategyGroupId,final String categroyId) {
        PageInfo pageInfo=new PageInfo(activity.getClass().getName(),"2");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupPolicyId",strategyGroupId);
            jsonObject.put("popupcontent",categroyId);
        } catch (JSONException e) {
            LogManager.Logger.info("reportConfirm","enter JSONException");
        }
        pageInfo.setPushToken(activity.getPushCouponToken());
        pageInfo.setActionName("弹框被点击");
        HiAnalyticsControl.sendStringEvent(activity, "110000105", jsonObject.toString(), pageInfo);
    }

    public static void reportMediaClick(RnBaseActivity activity,String strategyGroupId,final String categoryId,String type) {
        PageInfo pageInfo=new PageInfo(activity.getClass().getName(),"2");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupPolicyId",strategyGroupId);
            jsonObject.put("popupcontent",categoryId);
            jsonObject.put("URL",type);
        } catch (JSONException e) {
            LogManager.Logger.error("reportMediaClick","enter JSONException");
        }
        pageInfo.setPushToken(activity.getPushCouponToken());
        pageInfo.setActionName("弹框被点击");
        HiAnalyticsControl.sendStringEvent(activity, "110000105", jsonObject.toString(), pageInfo);
    }

    public static void reportHoverEvent(RnBaseActivity activity,String event,String strategyGroupId,String icon,String url) {
        // A blank event id sends nothing.
        if(BaseUtils.isBlankString(event))
            return;
        // Event "100020111" gets code "7"; every other event gets "2".
        PageInfo pageInfo=new PageInfo(activity.getClass().getName(),"100020111".equals(event)?"7":"2");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupPolicyId", strategyGroupId);
            jsonObject.put("icon",icon);
            jsonObject.put("URL",url);
        } catch (JSONException e) {
            LogManager.Logger.error("reportHoverShow", "enter JSONException");
        }
        pageInfo.setPushToken(activity.getPushCouponToken());
        // Only these four event ids get an action name, read from string resources. Any other id
        // is sent with no action name set here.
        switch (event){
            case "100020111":
                pageInfo.setActionName(activity.getResources().getString(R.string.hover_show));
                break;
            case "100020112":
                pageInfo.setActionName(activity.getResources().getString(R.string.hover_click));
                break;
            case "100020113":
                pageInfo.setActionName(activity.getResources().getString(R.string.hover_question_submit));
                break;
            case "100020114":
                pageInfo.setActionName(activity.getResources().getString(R.string.hover_question_close));
                break;
        }

        // Unlike the popup methods, the caller's event id itself is the analytics event.
        HiAnalyticsControl.sendStringEvent(activity, event, jsonObject.toString(), pageInfo);
    }

    public static void reportPushError(final String template, final int errCode,final String errMessage) {
        // errCode is autoboxed into the map. The nested map goes under extraInfo, beside fixed
        // name, event type and an ERROR level.
        Map<String, Object> extraInfo = new HashMap<String, Object>();
        extraInfo.put("template",template);
        extraInfo.put("errCode",errCode);
        extraInfo.put("errMessage",errMessage);

        Map<String, Object> mParams = new HashMap();
        mParams.put("name","push_error");
        mParams.put("eventType","push_error");
        mParams.put("level","ERROR");
        mParams.put("extraInfo",extraInfo);
        // Uses the application instance rather than an activity, since no activity is passed in.
        AnalyticsControl.generateEventSpan(CommonApplication.getInstance(), mParams);
    }

    public static void reportAutoPickPopup(RnBaseActivity activity, String strategyGroupId,String pageUrl,String eventId,String actionName){
        PageInfo pageInfo=new PageInfo(activity.getClass().getName(), "2");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupPolicyId",strategyGroupId);
            // popupcontent is fixed at "4" here, and URL is added only for a non-empty page URL.
            // The caller supplies both the event id and the action name.
            jsonObject.put("popupcontent","4");
            if(!TextUtils.isEmpty(pageUrl)) {
                jsonObject.put("URL", pageUrl);
            }
        } catch (JSONException e) {
            LogManager.logError("reportAutoPickDialogClose","enter JSONException");
        }
        pageInfo.setPushToken(activity.getPushCouponToken());
        pageInfo.setActionName(actionName);
        HiAnalyticsControl.sendStringEvent(activity, eventId, jsonObject.toString(), pageInfo);
    }
}
