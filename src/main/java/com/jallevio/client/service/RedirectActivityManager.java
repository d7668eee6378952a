/*
 * Reads a JSON launch description, given directly or taken from a URI's "launchExtra" query
 * parameter, and opens the in-app page it names. The numeric id is looked up in ACTIVITY_MAP to
 * find a target class. Inside a JallevioWapActivity, home and the two channel ids are shown in
 * place by switching tab or opening a sub-channel. Every other case starts a new activity, with
 * the url, back link and params as extras. Params named cid and wi are also stored in preferences
 * with a one-day expiry, and return-link data is passed on only when both backurl and the ps title
 * are non-empty.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.channel.fragment.HuaweiChannelFragment;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.entity.ToOtherApp;
import com.jallevio.client.product.fragment.ProductDetailActivity;
import com.jallevio.client.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * redirect to other activity
 * 说明：首页(10)和频道会场(1010、1020)不在分会场中打开，统一在最外两层fragment所在activity中打开
 *
 * 支持跳转APP端原生页面，包括首页(10)、商品详情页(20)、频道会场(1010)、频道会场(1020)、聚焦会场(30)、抢购(40)、订单(50)
 * 支持跳外链
 * 支持携带启动参数
 * 支持返回原链接
 *
 * `{"type":2,"id":10,"params":[{"key":"categoryId","value":"101081200"}]}`
 */
public class RedirectActivityManager {

    private static final String TAG = "RedirectActivityManager";

    /**
     * Param keys whose values dealWithParams persists, in addition to copying them into the
     * intent.
     */
    private static final String KEY_CID = "cid";
    private static final String KEY_WI = "wi";

    /*--------------------类型--------------------*/
    private static final int TYPE_URL = 1;
    /**
     * Values compared with LaunchExtra.getType(); only TYPE_URL is tested, so any other type
     * starts the target without a url extra.
     */
    private static final int TYPE_NATIVE = 2;

    /*--------------------端内页面ID--------------------*/
    private static final int ID_JALLEVIO_HOME = 10;
    private static final int ID_PRODUCT_DETAIL = 20;
    private static final int ID_CAMPAIGN = 30;
    private static final int ID_PANIC = 40;
    private static final int ID_ORDER = 50;
    private static final int ID_JALLEVIO_HUAWEI_CHANNEL = 1010;
    private static final int ID_JALLEVIO_HONOR_CHANNEL = 1020;

    /**
     * Maps a page id to the Intent target class. An id missing from this map makes
     * redirectActivity return false. Several ids share one class, so the id alone decides the
     * in-place handling.
     */
    private static final SparseArray<Class<? extends Activity>> ACTIVITY_MAP = new SparseArray<>();

    static {
        ACTIVITY_MAP.append(ID_JALLEVIO_HOME, JallevioWapActivity.class);
        ACTIVITY_MAP.append(ID_PRODUCT_DETAIL, ProductDetailActivity.class);
        ACTIVITY_MAP.append(ID_CAMPAIGN, SinglePageActivity.class);
        ACTIVITY_MAP.append(ID_PANIC, SinglePageActivity.class);
        ACTIVITY_MAP.append(ID_ORDER, SinglePageActivity.class);
        ACTIVITY_MAP.append(ID_JALLEVIO_HUAWEI_CHANNEL, HuaweiChannelFragment.class);
        ACTIVITY_MAP.append(ID_JALLEVIO_HONOR_CHANNEL, HuaweiChannelFragment.class);
    }

    /**
     * Posts a ToOtherApp event on the default EventBus carrying the return link and tab index.
     * Nothing is posted unless both title and url are non-empty.
     */
    private static void backToOtherApp(String backurl, String backtitle, int currenttab) {
        if (!TextUtils.isEmpty(backtitle) && !TextUtils.isEmpty(backurl)) {
            ToOtherApp toOtherApp = new ToOtherApp();
            toOtherApp.setBackUrl(backurl);
            toOtherApp.setTitle(backtitle);
            toOtherApp.setPageIndex(currenttab);
            EventBus.getDefault().post(toOtherApp);
        }
    }

    /**
     * Copies every param into the intent's extras when an intent is given; it is null when the
     * page is shown in the current activity. For duplicate keys the later value overwrites the
     * extra, and the last cid or wi seen is the one stored.
     */
    private static void dealWithParams(Context context, Intent intent, List<Param> params) {
        String cid = null;
        String wi = null;
        if (params != null) {
            for (Param param : params) {
                if (intent != null) {
                    intent.putExtra(param.getKey(), param.getValue());
                }
                if (KEY_CID.equals(param.getKey())) {
                    cid = param.getValue();
                } else if (KEY_WI.equals(param.getKey())) {
                    wi = param.getValue();
                }
            }
            // If either value is non-empty, both are saved, the absent one as null. An expiry of
            // now plus 86400000 ms (24 hours) is saved too, so a save at time t stores t+86400000.
            if (!TextUtils.isEmpty(cid) || !TextUtils.isEmpty(wi)) {
                com.jallevio.client.utils.SharedPerformanceManager preferenceHelper = com.jallevio.client.utils.SharedPerformanceManager.newInstance(context);
                preferenceHelper.saveString("cid", cid);
                preferenceHelper.saveString("wi", wi);
                preferenceHelper.saveString("cps_invalid_expired", Long.toString(System.currentTimeMillis() + 86400000L));
            }
        }
    }

    // 首页、频道会场 的特殊处理
    private static boolean isOpenInCurrentActivity(int id) {
        switch (id) {
            case ID_JALLEVIO_HOME:
            case ID_JALLEVIO_HONOR_CHANNEL:
            case ID_JALLEVIO_HUAWEI_CHANNEL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds an explicit Intent for targetCls and starts it, returning true. A URL-type request
     * without a url is logged and returns false without launching anything.
     */
    private static boolean redirctOtherActivity(Activity activity, Class targetCls, LaunchExtra launchExtra, String backurl) {
        Intent intent = new Intent(activity, targetCls);
        if (TYPE_URL == launchExtra.getType()) {
            String mUrl = launchExtra.getUrl();
            if (TextUtils.isEmpty(mUrl)) {
                LogMaker.error(TAG, "claimed type url but no url received");
                return false;
            }
            intent.putExtra("url", mUrl);
            final String ps = launchExtra.getPs();
            if (!TextUtils.isEmpty(ps) && !TextUtils.isEmpty(backurl)) {
                intent.putExtra("backurl", backurl);
                intent.putExtra("backtitle", ps);
            }
        }
        // Params are applied after the url and back-link extras, so a param keyed "url", "backurl"
        // or "backtitle" replaces them.
        dealWithParams(activity, intent, launchExtra.getParams());
        activity.startActivity(intent);
        return true;
    }

    /**
     * 处理 URL
     */
    public static boolean redirectActivity(Activity activity, Intent intent) {
        // Without a data URI there is nothing to parse. Absent query parameters come back as null,
        // and the string overload treats a null launchExtra as no request.
        if (intent.getData() == null) {
            return false;
        }
        String launchExtra = intent.getData().getQueryParameter("launchExtra");
        String backurl = intent.getData().getQueryParameter("backurl");
        return redirectActivity(activity, launchExtra, backurl);
    }


    /**
     * Returns true once a page is opened or switched to. Returns false for empty or malformed
     * JSON, a null parse result, an unmapped id or a URL type without a url.
     */
    public static boolean redirectActivity(Activity activity, String launchExtra, String backurl) {
        LogMaker.debug(TAG, "launchExtra-:" + launchExtra);
        if (TextUtils.isEmpty(launchExtra)) {
            return false;
        }

        LaunchExtra extra;
        try {
            LogMaker.debug(TAG, "launchExtra1");
            extra = new Gson().fromJson(launchExtra, LaunchExtra.class);
        } catch (JsonSyntaxException ex) {
            LogMaker.error(TAG, "parse launchExtra err : " + ex.toString());
            return false;
        }
        if (extra == null) {
            LogMaker.error(TAG, "no launchExtra data");
            return false;
        }

        // SparseArray.get returns null for unmapped ids, e.g. 60, which rejects the request before
        // any launch.
        final Class targetCls = ACTIVITY_MAP.get(extra.getId());
        if (null == targetCls) {
            LogMaker.error(TAG, "illeagal activity id");
            return false;
        }

        // Only a JallevioWapActivity can switch in place. From any other activity, even home and
        // channel ids start their mapped class as a new activity.
        if (activity instanceof JallevioWapActivity) {
            // open in current activity
            if (isOpenInCurrentActivity(extra.getId())) {
                // A null intent here means params are only scanned for cid and wi, not attached
                // anywhere.
                dealWithParams(activity, null, extra.getParams());
                switch (extra.getId()) {
                    // Home selects tab index 0 and reports the same index in the back-link event.
                    case ID_JALLEVIO_HOME:
                        ((JallevioWapActivity) activity).switchToTab(0);
                        backToOtherApp(backurl, extra.getPs(), 0);
                        break;
                    case ID_JALLEVIO_HUAWEI_CHANNEL:
                        // The Huawei channel opens sub-channel module 1 and the Honor channel
                        // module 2.
                        toSubSubChannel(activity, 1, backurl, extra.getPs());
                        break;
                    case ID_JALLEVIO_HONOR_CHANNEL:
                        toSubSubChannel(activity, 2, backurl, extra.getPs());
                        break;
                    default:
                        break;
                }
                return true;
            } else {
                LogMaker.debug(TAG, "launchExtra6");
                return redirctOtherActivity(activity, targetCls, extra, backurl);
            }
        } else {
            LogMaker.debug(TAG, "launchExtra7");
            return redirctOtherActivity(activity, targetCls, extra, backurl);
        }
    }

    /**
     * Uses the overload that carries the return link only when both backTitle and backurl are
     * non-empty. Otherwise it opens the sub-channel without one.
     */
    private static void toSubSubChannel(Context context, int moduleId, String backurl, String backTitle) {
        if (!TextUtils.isEmpty(backTitle) && !TextUtils.isEmpty(backurl)) {
            UIUtils.startToSubChannel(context, moduleId, backurl, backTitle);
        } else {
            UIUtils.startToSubChannel(context, moduleId);
        }
    }

}
