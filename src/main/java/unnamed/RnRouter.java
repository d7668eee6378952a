/*
 * Each public entry reads the callback name and a params object from the incoming JSON and checks
 * its required field. If the check fails it answers PARAMS_ERROR at once; otherwise it does the
 * work. Every answer is a map holding a code and a message, and callbackToH5 posts it on the
 * default EventBus with the callback name added. The pull-up jumps look up the pull-up component
 * on each call and hand it a callback that turns its code and message into that same map.
 * getRealNameCode answers later, from the login component's callback. No state is kept between
 * calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.rn.vapi.VApiConstants;
import com.jallevio.client.framework.service.callback.RnCallback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.pullup.IComponentPullUp;
import com.jallevio.client.framework.service.component.in.pullup.PullUpParams;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the h5CallNative methods of web pages (WebviewCallBack) through the same components as the
 * React Native modules (NativeVJumpModule, NativeVUserModule), and hands each result to the page's
 * "callback" function as message 257, which the web page loads as javascript:callback('json').
 */
public final class RnRouter {
    private static final String TAG = "RnRouter";

    /**
     * The router path that pullUp looks up on every jump.
     */
    private static final String PULL_UP_PATH = "/component_pullup/pullup";

    private RnRouter() {
    }

    /**
     * params.key is "realNameState" or "realNameInfo"; the code comes back under "result".
     */
    public static void getRealNameCode(Context context, JSONObject jsonObj) {
        // optString gives "" for a missing callback, and callbackToH5 then returns early, so a
        // page without a callback gets no answer of any kind.
        String callback = jsonObj.optString("callback");
        String key = getParams(jsonObj).optString("key");
        // The key is matched ignoring case and passed on exactly as given, so "REALNAMESTATE" is
        // accepted.
        if (!"realNameState".equalsIgnoreCase(key) && !"realNameInfo".equalsIgnoreCase(key)) {
            callbackToH5(callback, VApiConstants.IRnMessage.PARAMS_ERROR);
            return;
        }
        // A non-Activity context falls back to the application's current activity, which is then
        // checked for being destroyed.
        Activity activity = context instanceof Activity ? (Activity) context
                : JallevioFrameworkApplication.getInstance2().getCurrentActivity();
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.error(TAG, "getRealNameCode activity is destroyed");
            callbackToH5(callback, VApiConstants.IRnMessage.FAILED);
            return;
        }
        // This lambda runs when the code arrives. An empty code answers FAILED; otherwise the
        // SUCCESS code and message go back with the code added under the result key.
        LoginComponentUtils.requestRealNameCode(activity, key, code -> {
            if (TextUtils.isEmpty(code)) {
                callbackToH5(callback, VApiConstants.IRnMessage.FAILED);
                return;
            }
            Map<String, Object> result = toResult(VApiConstants.IRnMessage.SUCCESS.getCode(),
                    VApiConstants.IRnMessage.SUCCESS.getMessage());
            result.put(VApiConstants.IRnKey.KEY_RESULT, code);
            callbackToH5(callback, result);
        });
    }

    /**
     * params.url (required), params.appName, params.showTips.
     */
    public static void jumpOtherApp(Context context, JSONObject jsonObj) {
        String callback = jsonObj.optString("callback");
        JSONObject params = getParams(jsonObj);
        String url = NumberParser.toStringValue(params.opt("url"));
        // The request is rejected before the component lookup, so a blank url is answered with
        // PARAMS_ERROR, not NOT_SUPPORTED.
        if (BaseUtils.isBlankString(url)) {
            callbackToH5(callback, VApiConstants.IRnMessage.PARAMS_ERROR);
            return;
        }
        // A null component means NOT_SUPPORTED has already been sent, so nothing more happens.
        IComponentPullUp pullUp = pullUp(callback);
        if (pullUp != null) {
            PullUpParams pullUpParams = new PullUpParams();
            pullUpParams.setUrl(url);
            pullUpParams.setAppName(NumberParser.toStringValue(params.opt("appName")));
            pullUpParams.setShowTips(NumberParser.toBoolean(params.opt("showTips")));
            pullUp.jumpOtherApp(context, pullUpParams, answerTo(callback));
        }
    }

    /**
     * params.path (required), params.type, params.appid, params.appName, params.showTips and
     * params.extraData {popWindowMsg, toastMsg}.
     */
    public static void jumpMiniProgram(Context context, JSONObject jsonObj) {
        String callback = jsonObj.optString("callback");
        JSONObject params = getParams(jsonObj);
        // Only a missing path is rejected; an empty string passes this check.
        if (params.opt("path") == null) {
            callbackToH5(callback, VApiConstants.IRnMessage.PARAMS_ERROR);
            return;
        }
        IComponentPullUp pullUp = pullUp(callback);
        if (pullUp != null) {
            PullUpParams pullUpParams = new PullUpParams();
            pullUpParams.setPath(NumberParser.toStringValue(params.opt("path")));
            pullUpParams.setType(NumberParser.toStringValue(params.opt("type")));
            pullUpParams.setAppId(NumberParser.toStringValue(params.opt("appid")));
            pullUpParams.setAppName(NumberParser.toStringValue(params.opt("appName")));
            pullUpParams.setShowTips(NumberParser.toBoolean(params.opt("showTips")));
            // optJSONObject returns null when extraData is missing or is not an object; both
            // messages then stay unset.
            JSONObject extraData = params.optJSONObject("extraData");
            if (extraData != null) {
                pullUpParams.setPopWindowMsg(NumberParser.toStringValue(extraData.opt("popWindowMsg")));
                pullUpParams.setToastMsg(NumberParser.toStringValue(extraData.opt("toastMsg")));
            }
            pullUp.jumpMiniProgram(context, pullUpParams, answerTo(callback));
        }
    }

    /**
     * params.url (required), params.showTips.
     */
    public static void jumpBrowser(Context context, JSONObject jsonObj) {
        String callback = jsonObj.optString("callback");
        JSONObject params = getParams(jsonObj);
        String url = NumberParser.toStringValue(params.opt("url"));
        if (BaseUtils.isBlankString(url)) {
            callbackToH5(callback, VApiConstants.IRnMessage.PARAMS_ERROR);
            return;
        }
        IComponentPullUp pullUp = pullUp(callback);
        if (pullUp != null) {
            PullUpParams pullUpParams = new PullUpParams();
            pullUpParams.setUrl(url);
            pullUpParams.setShowTips(NumberParser.toBoolean(params.opt("showTips")));
            pullUp.jumpBrowser(context, pullUpParams, answerTo(callback));
        }
    }

    /**
     * params.pkgName (required): the app whose market page opens, as WebviewCallBack.gotoMarket(String).
     */
    public static void gotoMarket(Context context, JSONObject jsonObj) {
        String callback = jsonObj.optString("callback");
        String pkgName = getParams(jsonObj).optString("pkgName");
        if (TextUtils.isEmpty(pkgName)) {
            callbackToH5(callback, VApiConstants.IRnMessage.PARAMS_ERROR);
            return;
        }
        // SUCCESS is sent straight after this call, without waiting for any result from the
        // market.
        AppUtils.openAppMarketDetail(context, pkgName);
        callbackToH5(callback, VApiConstants.IRnMessage.SUCCESS);
    }

    /**
     * Calls the page's function named callback with result as JSON. A page without callback gets none.
     */
    public static void callbackToH5(String callback, Map<String, Object> result) {
        if (TextUtils.isEmpty(callback)) {
            LogManager.info(TAG, "callbackToH5 no callback");
            return;
        }
        // The result is copied so the caller's map is left as it was. A "callback" key already in
        // the result is overwritten.
        Map<String, Object> map = new HashMap<>(result);
        map.put("callback", callback);
        Message msg = Message.obtain();
        msg.what = 257;
        msg.obj = map;
        EventBus.getDefault().post(msg);
    }

    /**
     * The pull-up component, or null after the page is told NOT_SUPPORTED.
     */
    private static IComponentPullUp pullUp(String callback) {
        // The component is looked up again on each call; nothing is cached.
        IComponent component = VMRouter.navigation(PULL_UP_PATH);
        if (component instanceof IComponentPullUp) {
            return (IComponentPullUp) component;
        }
        callbackToH5(callback, VApiConstants.IRnMessage.NOT_SUPPORTED);
        return null;
    }

    private static RnCallback answerTo(String callback) {
        // The lambda keeps the callback name, so the component's later answer reaches the page
        // that asked.
        return (code, msg) -> callbackToH5(callback, toResult(code, msg));
    }

    private static void callbackToH5(String callback, VApiConstants.IRnMessage message) {
        callbackToH5(callback, toResult(message.getCode(), message.getMessage()));
    }

    /**
     * The shape of every answer: the code and the message under their keys, which callers may add
     * to, as getRealNameCode does with the result.
     */
    private static Map<String, Object> toResult(int code, String message) {
        Map<String, Object> result = new HashMap<>();
        result.put(VApiConstants.IRnKey.KEY_CODE, code);
        result.put(VApiConstants.IRnKey.KEY_MESSAGE, message);
        return result;
    }

    /**
     * "params" as an object, or as a JSON string; anything else gives an empty object.
     */
    private static JSONObject getParams(JSONObject jsonObj) {
        Object params = jsonObj.opt(VApiConstants.IRnKey.KEY_PARAMS);
        if (params instanceof JSONObject) {
            return (JSONObject) params;
        }
        // A string such as "{\"url\":\"x\"}" is parsed. A string like "abc" only logs a warning
        // and falls through to the empty object, so required fields read as missing and the page
        // gets PARAMS_ERROR.
        if (params instanceof String && !TextUtils.isEmpty((String) params)) {
            try {
                return new JSONObject((String) params);
            } catch (JSONException e) {
                LogManager.warn(TAG, "params is not JSON");
            }
        }
        return new JSONObject();
    }
}
