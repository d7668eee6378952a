/*
 * Maps home-module route calls, each tagged with a @ComponentMethod snapshot key, onto screens.
 * Most handlers first check BaseUtils.isRepeatClick and return early on a repeat, then copy the
 * caller's params into an Intent for ReactFragmentActivity through setIntentParams, add a
 * componentName extra and start it. Other handlers build VMPostcard routes for VMRouter, hand off
 * to SearchHelper, PageUtils or LoginComponentUtils, or post ToLoginEntity events on EventBus. The
 * class keeps no state apart from its log tag, so each call works only from its arguments and
 * shared singletons.
 */
package com.jallevio.client.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.UiThreadUtil;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.analytics.AnalyticsContent;
import com.huawei.jallevio.data.bean.ToLoginEntity;
import com.jallevio.client.framework.entity.ToOtherApp;
import com.jallevio.client.framework.manager.AiTuMiHandler;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.SearchHelper;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.home.IComponentHome;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.home.activity.ReactFragmentActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.PageUtils;
import unnamed.AnalyticsControl;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LoginComponentUtils;
import unnamed.LogManager;

public class ComponentHomeIn implements IComponentHome {
    private static final String TAG = "ComponentHomeIn";

    /**
     * Does nothing, so no handler depends on init having run first.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * 首页
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "index")
    @Override
    public VMRouteResponse toIndexChannel(Context context, Map<String, String> intentParams) {
        // Only logs and returns null; no screen is started and no response object is built.
        LogManager.getLogger().i(TAG, "toIndexChannel");
        return null;
    }

    /**
     * 分类页
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "category")
    @Override
    public VMRouteResponse toCategoryPage(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toCategoryPage");
        // The response is built as success before the repeat-click check, so a suppressed tap
        // still reports success to the caller.
        VMRouteResponse response = new VMRouteResponse(true);
        // BaseUtils.isRepeatClick gets 800 and 61 here; when it reports a repeat, nothing is
        // launched.
        if (BaseUtils.isRepeatClick(800, 61)) {
            return response;
        }
        Intent intent = new Intent(context, ReactFragmentActivity.class);
        // Params are copied before componentName is set, so componentName is always a top-level
        // extra, while a "componentName" key in the map only ends up inside the bundle.
        setIntentParams(intent, intentParams);
        intent.putExtra("componentName", "Category");
        intent.putExtra("categoryActivity", true);//判断是分类详情页的跳转还是分类预览的
        context.startActivity(intent);
        return response;
    }

    /**
     * 分类预览页
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "categoryPreview")
    @Override
    public VMRouteResponse toCategoryPreviewPage(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toCategoryPreviewPage");
        VMRouteResponse response = new VMRouteResponse(true);
        // Same first argument as the other launchers, but 58 as the second, which the home preview
        // and activity launchers share.
        if (BaseUtils.isRepeatClick(800, 58)) {
            return response;
        }
        LogManager.getLogger().i(TAG, "recordClickSpanPoint");
        // The span point is recorded only after the repeat check passes, so suppressed taps are
        // not recorded.
        GeneralActivitySpan.getInstance().recordClickSpanPoint();
        Intent intent = new Intent(context, ReactFragmentActivity.class);
        setIntentParams(intent, intentParams);
        // Uses the same "Category" component as toCategoryPage, but without the categoryActivity
        // extra.
        intent.putExtra("componentName", "Category");
        context.startActivity(intent);
        return response;
    }

    /**
     * 评论列表页
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "comment")
    @Override
    public VMRouteResponse toCommentPage(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toCommentPage");
        VMRouteResponse response = new VMRouteResponse(true);
        if (BaseUtils.isRepeatClick(800, 53)) {
            return response;
        }
        Intent intent = new Intent(context, ReactFragmentActivity.class);
        setIntentParams(intent, intentParams);
        intent.putExtra("componentName", "Comment");
        context.startActivity(intent);
        return response;
    }

    /**
     * 首页预览
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "homePreview")
    @Override
    public VMRouteResponse toHomePreviewPage(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toHomePreviewPage");
        VMRouteResponse response = new VMRouteResponse(true);
        if (BaseUtils.isRepeatClick(800, 58)) {
            return response;
        }
        // Recorded after the repeat check, in the same order as in toCategoryPreviewPage.
        GeneralActivitySpan.getInstance().recordClickSpanPoint();
        Intent intent = new Intent(context, ReactFragmentActivity.class);
        setIntentParams(intent, intentParams);
        intent.putExtra("componentName", "HomePage");
        context.startActivity(intent);
        return response;
    }

    /**
     * 通用活动页
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "activity")
    @Override
    public VMRouteResponse toActivityPage(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toActivityPage");
        VMRouteResponse response = new VMRouteResponse(true);
        if (BaseUtils.isRepeatClick(800, 58)) {
            return response;
        }
        GeneralActivitySpan.getInstance().recordClickSpanPoint();
        Intent intent = new Intent(context, ReactFragmentActivity.class);
        setIntentParams(intent,intentParams);
        intent.putExtra("componentName", "Activity");
        context.startActivity(intent);
        return response;
    }

    /**
     * 秒杀专场页
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "seckill")
    @Override
    public VMRouteResponse toSecKillPage(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toSecKillPage");
        VMRouteResponse response = new VMRouteResponse(true);
        // Passes 55 as the second argument; otherwise the steps match the other launchers.
        if (BaseUtils.isRepeatClick(800, 55)) {
            return response;
        }
        Intent intent;
        intent = new Intent(context, ReactFragmentActivity.class);
        setIntentParams(intent, intentParams);
        intent.putExtra("componentName", "SecKill");
        context.startActivity(intent);
        return response;
    }

    /**
     * 智慧生活页
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "smart")
    @Override
    public VMRouteResponse toSmartChannel(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toSmartChannel");
        VMRouteResponse response = new VMRouteResponse(true);
        // Passes 54 as the second argument; the launch steps are the same as for the seckill page.
        if (BaseUtils.isRepeatClick(800, 54)) {
            return response;
        }
        Intent intent;
        intent = new Intent(context, ReactFragmentActivity.class);
        setIntentParams(intent, intentParams);
        intent.putExtra("componentName", "SmartHome");
        context.startActivity(intent);
        return response;
    }

    /**
     * 其他
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "other")
    @Override
    public VMRouteResponse toOtherChannel(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toOtherChannel");
        // Like toIndexChannel, this only logs and returns null.
        return null;
    }

    /**
     * 搜索channel
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "search")
    @Override
    public VMRouteResponse toSearchChannel(Context context, Map<String, String> intentParams) {
        // No repeat-click check and no logging here; only the hotWords entry is read, and a
        // missing key gives null, which is passed to SearchHelper as is.
        VMRouteResponse response = new VMRouteResponse(true);
        String hotWords = intentParams.get("hotWords");
        SearchHelper.toSearchActivity(context, hotWords);
        return response;
    }

    /**
     * 搜索
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "rnSearch")
    @Override
    public VMRouteResponse toSearchPage(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toSearchPage");
        VMRouteResponse response = new VMRouteResponse(true);
        // Passes 60 as the second argument; the rest matches the other ReactFragmentActivity
        // launchers.
        if (BaseUtils.isRepeatClick(800, 60)) {
            return response;
        }
        Intent intent;
        intent = new Intent(context, ReactFragmentActivity.class);
        setIntentParams(intent, intentParams);
        intent.putExtra("componentName", "Search");
        context.startActivity(intent);
        return response;
    }

    /**
     * 主页面
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "main")
    @Override
    public VMRouteResponse toMainPage(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toMainPage");
        // FLAG_ACTIVITY_CLEAR_TOP is set and tabIndex starts at 0, so null params or an unknown
        // tab value still route to tab 0.
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.withInt("tabIndex", 0);
        if (intentParams != null) {
            String backTitle = intentParams.get("backtitle");
            String backUrl = intentParams.get("backurl");
            // Both backtitle and backurl must be non-empty. Then they travel on the postcard as a
            // ToOtherApp and are also stored on the application through setClientInfo.
            if (BaseUtils.isNotEmpty(backTitle) && BaseUtils.isNotEmpty(backUrl)) {
                ToOtherApp toOtherApp = new ToOtherApp(backTitle, backUrl);
                postcard.withSerializable("toOtherApp", toOtherApp);
                JallevioFrameworkApplication.getInstance2().setClientInfo(backTitle, backUrl);
            }
            // The keys differ only by case: "tabIndex" picks the tab, while lowercase "tabindex"
            // and "tabname" are forwarded only for tab 0. For example, "3" sets tab 3 and drops
            // tabindex, tabname and from. "7" keeps the default 0 but also drops them, because
            // only the exact string "0" reaches the forwarding branch.
            String tabIndex = intentParams.get("tabIndex");
            String tabindex = intentParams.get("tabindex");
            String tabName = intentParams.get("tabname");
            String from = intentParams.get("from");
            if ("0".equals(tabIndex)) {
                postcard.withInt("tabIndex", 0);
                // tabindex and tabname are added even when null, but from only when it is
                // non-empty.
                postcard.withString("tabindex", tabindex);
                postcard.withString("tabname", tabName);
                if (BaseUtils.isNotEmpty(from)) {
                    postcard.withString("from", from);
                }
            } else if ("1".equals(tabIndex)) {
                postcard.withInt("tabIndex", 1);
            } else if ("2".equals(tabIndex)) {
                postcard.withInt("tabIndex", 2);
            } else if ("3".equals(tabIndex)) {
                postcard.withInt("tabIndex", 3);
            } else if ("4".equals(tabIndex)) {
                postcard.withInt("tabIndex", 4);
            }
        }
        VMRouter.navigation(context, postcard);
        return new VMRouteResponse(true);
    }

    /**
     * 我的商城登录页面
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "login")
    @Override
    public VMRouteResponse toLoginPage(final Context context, final Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toLoginPage");
        // The login UI is opened on the UI thread through UiThreadUtil, so this method can return
        // null before the page opens, and the map is read later on that thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openLoginPage(context,intentParams);
            }
        });
        return null;
    }

    /**
     * The URL-based login is used only when type equals "1" ignoring case and url is not blank.
     * For example, type "1" with an empty url, or type "2" with any url, both fall back to
     * nativeLogin.
     */
    private  void openLoginPage(Context context, Map<String, String> intentParams){
        String type = intentParams.get("type");
        String genLoginUrl = intentParams.get("url");
        if ("1".equalsIgnoreCase(type)) {
            if (!BaseUtils.isBlankString(genLoginUrl)) {
                // The raw url goes through AiTuMiHandler.genLoginUrl first; 229 and null are
                // passed through unchanged.
                LoginComponentUtils.login(context, 229, null,
                        AiTuMiHandler.genLoginUrl(genLoginUrl));
            } else {
                LoginComponentUtils.nativeLogin(context);
            }
        } else {
            LoginComponentUtils.nativeLogin(context);
        }
    }
    /**
     * 消息模块
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "message")
    @Override
    public VMRouteResponse toMessageChannel(Context context, Map<String, String> intentParams) {
        VMRouteResponse response = new VMRouteResponse(true);
        // The login state is checked against the current activity, not the context passed in.
        if (BaseUtils.isLoggedIn(CommonUtils.getCurrentActivity())) {
            PageUtils.openMessageCenter(context);
        } else {
            // When not logged in, the message center is not opened. Instead a ToLoginEntity built
            // with 32 is posted on the default EventBus for its subscribers.
            ToLoginEntity entity = new ToLoginEntity(32);
            EventBus.getDefault().post(entity);
        }
        return response;
    }

    /**
     * 设置模块
     *
     * @param context 上下文对象
     */
    @ComponentMethod(snapshot = "setting")
    @Override
    public VMRouteResponse toSettingChannel(Context context, Map<String, String> intentParams) {
        // There is no repeat-click guard, and intentParams is ignored; the postcard carries only
        // the route path.
        VMRouteResponse response = new VMRouteResponse(true);
        // 设置模块
        VMPostcard postcard = new VMPostcard("/mine/setting");
        VMRouter.navigation(context, postcard);
        return response;
    }

    /**
     * 扫一扫模块
     *
     * @param context 上下文对象
     */
    @SuppressLint("NewApi")
    @ComponentMethod(snapshot = "scan")
    @Override
    public VMRouteResponse toScanChannel(Context context, Map<String, String> intentParams) {
        LogManager.getLogger().i(TAG, "toScanChannel");
        // 进入扫描
        VMRouteResponse response = new VMRouteResponse(true);
        // Nothing is recorded or posted when there is no current activity, yet success is still
        // returned.
        if(CommonUtils.getCurrentActivity() != null){
            AnalyticsControl.onEventWithContent(CommonUtils.getCurrentActivity(),
                    "100011801", new AnalyticsContent(null, null, null, "1"));
            // A ToLoginEntity built with 68 is posted only when CommonUtils.requireLogin(33)
            // returns true.
            if (CommonUtils.requireLogin(33)) {

                EventBus.getDefault().post(new ToLoginEntity(68));
            }
        }
        return response;
    }

    /**
     * Every entry goes into a Bundle stored under the "bundle" extra, and "pageName" is also
     * copied as a top-level extra. intentParams is iterated directly, so callers must pass a
     * non-null map.
     */
    private void setIntentParams(Intent intent, Map<String, String> intentParams) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : intentParams.entrySet()) {
            // TextUtils.equals compares safely even when a map key is null.
            if (TextUtils.equals(entry.getKey(), "pageName")) {
                intent.putExtra(entry.getKey(), entry.getValue());
                bundle.putString(entry.getKey(), entry.getValue());
            } else {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        intent.putExtra("bundle", bundle);
    }
}
