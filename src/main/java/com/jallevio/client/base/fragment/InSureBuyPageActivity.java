/*
 * Shows a web page inside the base web activity, posting the intent's URL to the view with an
 * "sn=" form body, and listens for bus events from the register call in onCreate until the
 * unregister in onDestroy. A back press on the order page whose title matches the fixed
 * confirm-order title first runs a page script. About 100 ms later, message 147 reaches
 * handleMessage through the weakly referenced handler and shows the confirmation dialog. Bus
 * events can refresh the title, hide the progress bar, reload after login origin 70, route home on
 * exit event 12, or inject the UDID into this view on message 183.
 */
package com.jallevio.client.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.EventExit;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.home.manager.WebViewPostClient;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.jscallback.BaseWebChromeClient;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.AppUtils3;
import com.jallevio.client.framework.callback.UserUdidCloudHandler;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * InSureBuyPageActivity.
 */
public class InSureBuyPageActivity extends BaseWebActivity {
    /**
     * Created with the activity, so handler messages go to the thread that built it, the one
     * running construction.
     */
    public Handler messageHandler = new InSureBuyHandler(this);
    private static final String TAG = "InSureBuyPageActivity";

    /**
     * inherit of BaseActivity's onCreate.
     *
     * @param savedInstanceState savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.Logger.logInfo(TAG, "onCreate");
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_discover_page);
        readIntentParams();
        initViews();
        initActionBar();
        initRefreshLayout();
        setupWebViewConfig();
        // The constants call equals on the URL, so a missing "url" extra just skips this check
        // instead of throwing here.
        if (URLConstants.getBatteryServiceUrl().equals(mLoadUrl) ||
                URLConstants.getBuyServicesFaUrl().equals(mLoadUrl)) {
            // 增加版本号组装
            mLoadUrl += "?version=" + URLConstants.clientVersion;
        }
        wbView.setVerticalScrollBarEnabled(false);
        // A missing "sn" extra becomes empty, so the posted body is "sn=" rather than "sn=null".
        if (sn == null) {
            sn = "";
        }
        String serialNumberParam = "sn=" + sn;
        postUrlWebView(mLoadUrl, serialNumberParam);
    }

    /**
     * Both extras may be null; only sn is defaulted afterwards, in onCreate.
     */
    public final void readIntentParams() {
        Intent intent = getIntent();
        mLoadUrl = intent.getStringExtra("url");
        sn = intent.getStringExtra("sn");
        getNegativeScreenParams();
        LogManager.Logger.logInfo(TAG, "isFromNegativeScreen=" + isFromNegativeScreen);
    }

    /**
     * The client, chrome client and JS callback are all handed to the configurator before
     * setupWebView is called.
     */
    public final void setupWebViewConfig() {
        WebViewUtils configurator = new WebViewUtils(this, wbView);
        configurator.setWebViewClient(new WebViewPostClient(this));
        configurator.setChromeClient(new BaseWebChromeClient(this));
        configurator.setJsCallback(new WebviewCallBack(this));
        configurator.setupWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogManager.Logger.logInfo(TAG, "onDestroy: ");
        // Pairs with the register call in onCreate; no events reach this activity after this line.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.Logger.logInfo(TAG, "onPause: ");
    }

    @Override
    public void onBackPressed() {
        backPress();
    }

    public final void backPress() {
        // The URL and title are read from whatever page the view shows when back is pressed.
        String url = wbView.getUrl();
        String title = wbView.getTitle();
        // 只做确认订单页的一个特殊处理
        if (CommonUtils.containsText(url, URLConstants.BASE_URL + "order/") && "确认订单".equals(title)) {
            // 调用JS方法退出浮层
            wbView.loadUrl("javascript:ecWap.orderSubmitComfirm.closeOrLeave()", true);
            // The 100 ms delay lets the page script above run before handleMessage shows the
            // order-confirm dialog.
            messageHandler.sendEmptyMessageDelayed(147, 100L);
        } else {
            backPressed();
        }
    }

    /**
     * Scroll the page to the top.
     */
    @Override
    public void backToTop() {
        super.backToTop();
        // The scroll is skipped while the activity dialog is shown or once the view is gone.
        if (!mActivityDialogIsShow && wbView != null) {
            wbView.scrollTo(0, 0);
        }
    }

    @Override
    public void dealActionBar() {
        // Four icon slots are set, the first as -1; only a left-button click is acted on below.
        mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.icon_more_share, R.drawable.ok_bg,
                R.drawable.ic_contact});
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                LogManager.Logger.logInfo(TAG, "ActionBar Click");
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    backHandle();
                }
            }
        });
    }

    /**
     * Handles only 147, which backPress schedules; every other message is ignored.
     */
    public final void handleMessage(Message message) {
        if (147 == message.what) {
            showOrderConfirmDialog();
        }
    }

    /**
     * Holds the activity weakly, so the activity can be collected while a delayed message is still
     * queued.
     */
    public static class InSureBuyHandler extends Handler {
        public WeakReference<InSureBuyPageActivity> activityRef;

        public InSureBuyHandler(InSureBuyPageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity is collected, in which case the message is dropped.
            InSureBuyPageActivity mInsureBuy = activityRef.get();
            if (mInsureBuy != null) {
                mInsureBuy.handleMessage(msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent basePageEvent) {
        if (basePageEvent == null) {
            return;
        }
        // Type 1 copies the view's current title into the bar, type 2 hides the progress layout,
        // and any other type is ignored.
        switch (basePageEvent.getEventType()) {
            case 1:
                receivedTitle(wbView.getTitle());
                break;
            case 2:
                progressLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 处理登录成功之后的操作.
     *
     * @param loginSuccessEntity EventBus实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        // Only logins with origin 70 reload the page; other origins leave it as is.
        if (loginSuccessEntity.getLoginFrom() == 70) {
            if (wbView != null) {
                wbView.reload();
            }
        }
    }

    /**
     * 事件通知.
     *
     * @param eventExit 关闭当前页实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventExit eventExit) {
        // 广播关闭事件处理
        if (eventExit != null) {
            LogManager.Logger.logInfo(TAG, "event=");
            // Only exit event 12 acts; any other value is ignored.
            switch (eventExit.getEvent()) {
                case 12:
                    exitToHome();
                    break;
                default:
                    break;
            }
        }
    }

    public final void exitToHome() {
        LogManager.Logger.logInfo(TAG, "eventExit");
        // Returns to the home route at tab index 4, clearing activities above it.
        VMPostcard vmPostcard = new VMPostcard("/home/main");
        vmPostcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vmPostcard.withInt("tabIndex", 4);
        VMRouter.navigation(InSureBuyPageActivity.this, vmPostcard);
        // When opened from the negative screen with no JallevioWapActivity running, every activity
        // is finished; this activity is finished in all cases.
        if (isFromNegativeScreen) {
            if (!AppUtils3.isActivityRunning(InSureBuyPageActivity.this, JallevioWapActivity.class)) {
                BaseUtils.finishAllActivities();
            }
        }
        finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleMsgEvent event) {
        if (event == null) {
            return;
        }
        int what = getWhatByMsg(event);
        WebView webView = event.getWebView();
        // Events carrying a different web view are ignored, while events with no web view are
        // still handled.
        if (webView != null && !webView.equals(wbView)) {
            return;
        }
        if (183 == what) {
            UserUdidCloudHandler udidHandler = new UserUdidCloudHandler(wbView);
            udidHandler.injectUserUdid();
        }
    }
}
