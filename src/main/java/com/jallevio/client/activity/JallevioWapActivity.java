/*
 * Runs the app's main screen: a five-page view pager of tab fragments with a bottom navigation
 * bar, plus an overlay web view that can cover both. onCreate picks one of three paths: show the
 * agreement dialog, jump straight from a search launch intent, or call initMainContent.
 * initMainContent registers receivers, starts app initialization and posts tabShowRunnable, whose
 * TabShowEventEntity(48) comes back to onEvent(TabShowEventEntity) to build the fragments. Most
 * work from other modules arrives as EventBus events handled on the main thread by the onEvent
 * overloads: cart counts, login and logout, update checks, sharing, shake, loading and navigation
 * requests. The whitelist, basic-load and update events feed message 160506 into taskHandler, and
 * its onAllFinished runs the deferred launch-intent handling. The static currentContext and
 * currentPage are shared with other classes and hold only between onCreate and onDestroy.
 */
package com.jallevio.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixlavik.framework.utils.SharedPreferencesUtil;
import com.ixlavik.shortcut.ShortcutItem;
import com.ixlavik.shortcut.ShortcutManager;
import com.huawei.cloudservice.CloudAccount;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.activity.tab.TabFragment;
import com.jallevio.client.base.entities.ActionBarBigLogo;
import com.jallevio.client.base.entities.ActionBarLogo;
import com.jallevio.client.base.entities.WhiteListEventEntity;
import com.jallevio.client.base.task.InitTask;
import com.jallevio.client.cart.entities.CartEventEntity;
import com.jallevio.client.cart.fragment.CartFragment;
import com.jallevio.client.cart.manager.CartNumberManager;
import com.jallevio.client.category.fragment.CategoryFragment;
import com.jallevio.client.centralService.activity.CenterServiceDescriptionActivity;
import unnamed.BitmapCallback;
import com.jallevio.client.common.entities.IndexConstants;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.entity.TabSelectEvent;
import com.jallevio.client.common.manager.MultiTaskHandler;
import com.jallevio.client.common.manager.JallevioThreadPool;
import com.jallevio.client.discover.fragment.DiscoverFragment;
import com.jallevio.client.home.entities.Campaign;
import com.jallevio.client.home.fragment.CampaignActivity;
import com.jallevio.client.home.fragment.HomeFragment;
import com.jallevio.client.home.manager.CampaignHttpManager;
import com.jallevio.client.login.fragment.LoginFragment;
import com.jallevio.client.login.manager.LoginManager;
import com.jallevio.client.logistics.fragment.LogisticsActivity;
import com.jallevio.client.messageCenter.entities.MessageUpdateEntity;
import com.jallevio.client.messageCenter.fragment.MessageCenterActivity;
import com.jallevio.client.messageCenter.manager.MessageCenterManager;
import com.jallevio.client.policy.fragment.Policy;
import com.jallevio.client.policy.fragment.PolicyWebActivity;
import com.jallevio.client.search.activity.SearchActivity;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.DownLoadHandler;
import com.jallevio.client.service.GetShakeData;
import com.jallevio.client.service.RedirectActivityManager;
import com.jallevio.client.service.ShakeListener;
import com.jallevio.client.service.WebViewManager;
import com.jallevio.client.service.callback.WebviewCallBack;
import com.jallevio.client.share.sinaweibo.ShareNewActivity;
import com.jallevio.client.share.wechat.ShareHelper;
import com.jallevio.client.storage.DatabaseHelper;
import com.jallevio.client.storage.entities.BasicLoadEventEntity;
import com.jallevio.client.storage.entities.DownloadEventEntity;
import com.jallevio.client.storage.entities.HiAnalytcsShortCut;
import com.jallevio.client.storage.entities.HiAnalyticsContent;
import com.jallevio.client.storage.entities.LoginEventEntity;
import com.jallevio.client.storage.entities.LogisticsEntity;
import com.jallevio.client.storage.entities.LotterDrawEntity;
import com.jallevio.client.storage.entities.MessageLoadEventEntity;
import com.jallevio.client.storage.entities.ShakeDataEventEntity;
import com.jallevio.client.storage.entities.ShakeEventEntity;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.storage.entities.ShopCartNumEventEntity;
import com.jallevio.client.storage.entities.StartActivityEventEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.storage.entities.UpdateInfo;
import com.jallevio.client.framework.analytics.WebHiAnalytics;
import com.jallevio.client.storage.image.ImageLoader;
import com.jallevio.client.store.honor.fragment.HonorOfflineStoreActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.DialogFactory;
import com.jallevio.client.view.NavigationBar;
import com.jallevio.client.view.JallevioViewPager;
import com.jallevio.client.view.adapter.TabPagerAdapter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.task.AbsTask;
import org.xutils.common.task.TaskControllerImpl;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商城首页
 */
@ContentView(R.layout.vmallwap)
public class JallevioWapActivity extends BaseFragmentActivity implements IndexConstants, NavigationBar.OnTabSelectedListener {
    /**
     * Set by the static showCampaignNotification and recycled and cleared in releaseResources, so
     * it is shared by every instance of this activity.
     */
    private static Bitmap largeIconBitmap;
    /**
     * Assigned in onCreate and cleared near the end of onDestroy. Helpers here such as
     * registerShareReceiver, unregisterShareReceiver and openPolicy use it instead of this, so
     * they must run between those two points.
     */
    public static Context currentContext;
    /**
     * Supplies the notification id in showCampaignNotification. The same value is also the
     * PendingIntent request code, so each notification keeps its own intent extras.
     */
    private static SecureRandom secureRandom = new SecureRandom();
    // 标记当前所在Tab页面索引
    public static int currentPage = 0;
    /**
     * Set again to true in handleBackPress just before the app exits.
     */
    public static boolean exiting = true;
    // apk升级安装URL
    private static String downloadUrl = null;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.navigation_bar)
    private NavigationBar navigationBar;
    private ShakeListener shakeListener;
    private SoundPool soundPool;
    private String shakeUrl;
    private Dialog agreementDialog;
    private Dialog shareDialog;
    private Bitmap shareBitmap;
    private String logoutRefreshUrl;// 登出时候需要刷新的url
    private CampaignHttpManager campaignManager;
    /**
     * Holds the five tab fragments once TabShowEventEntity 48 has set its adapter. Before that,
     * selectTab records the request in pendingTab instead of switching.
     */
    @ViewInject(R.id.view_pager)
    public JallevioViewPager viewPager;//所在页面
    /**
     * Overlay page shown over the pager by loadWebUrl and LotterDrawEntity. It is hidden again by
     * hideWebView or the close button.
     */
    @ViewInject(R.id.singleWbView)
    public WebView singleWebView;    //显示的webview
    @ViewInject(R.id.close_webview)
    public ImageButton closeWebViewButton;//关闭webview的imagebutton
    @ViewInject(R.id.layout_home)
    public RelativeLayout homeLayout;//把内容放在relativelayout容器中
    ShortcutManager shortcutManager;
    HomeAnimator homeAnimator;
    private MessageCenterManager messageCenterManager;
    private int defaultTab;
    private ActionBarBigLogo bigLogo;
    private ActionBarBigLogo supBigLogo;
    private String findUrl;
    private SharedPerformanceManager sharedPerformanceManager;
    private Menu optionsMenu;
    @ViewInject(R.id.nonet_layout)
    private RelativeLayout noNetworkLayout; //重新连接 无网络界面
    private TabPagerAdapter pagerAdapter;
    private String productUrl = null;
    /**
     * Indexed by page position in trackTabSelected, so it must keep one entry per pager page in
     * the same order as the fragments list (0 to 4).
     */
    private int[] tabTitleIds = {R.string.tab_index, R.string.tab_category,
            R.string.tab_content, R.string.shopping_cart, R.string.service};
    /**
     * Handler事件角色
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    if (singleWebView != null) {
                        singleWebView.loadUrl((String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * exits the app.
     */
    private long lastBackPressTime = 0L;
    /**
     * Replaced in TabShowEventEntity case 48 by five fragments in a fixed order: 0 home, 1
     * category, 2 discover, 3 cart, 4 login or user center. Code that calls fragments.get(i)
     * directly expects that list to exist, because before case 48 the list is empty.
     */
    private List<TabFragment> fragments = new ArrayList<TabFragment>();
    private boolean networkLost = false;
    private int cartNum = 0;
    /**
     * Set when the page changes from a tab click or a programmatic jump, and cleared when
     * scrolling goes idle. While set, onPageScrolled does not move the navigation bar's highlight.
     */
    private boolean tabClickFlag = false;
    /**
     * Keys 1 and 2 are used here. Key 2 gates the shake listener in startShakeListener and
     * onResume, and key 1 is set by resumeAfterUpdate. Other classes read and write the flags
     * through setTabFlag and isTabFlagSet.
     */
    private SparseBooleanArray tabFlags = new SparseBooleanArray();
    private boolean jumpToUserCenter = false;// 跳转到用户中心
    /**
     * Stores the tab asked for while the pager has no adapter yet. Case 48 also sets it to the
     * restored currentPage.
     */
    private int pendingTab = 0;// 延迟显示的tab的下标
    /**
     * Set true only after the reflective WebView.onPause call succeeds, so onResume calls
     * WebView.onResume only when a pause really happened.
     */
    private boolean webViewPaused = false;
    private ShareEntity shareEntity = new ShareEntity();
    /**
     * Appended to the share-success notify URL in both shareReceiver and onActivityResult.
     */
    private String shareQuery = "";
    /**
     * Set by openProductDetail and consumed by applyPendingHomeAnimation on the next onResume.
     * This rotates the home layout back after the detail screen returns.
     */
    private boolean pendingHomeAnimation = false;
    /**
     * True while an update dialog from UpdateInfo 55 or 62 is pending. handleLaunchIntent does
     * nothing while it is set, and resumeAfterUpdate clears it and retries.
     */
    private boolean updateFlag = false;
    /**
     * Set in onAllFinished. resumeAfterUpdate checks it so a launch intent is replayed only after
     * the start-up tasks have reported completion.
     */
    private boolean allTasksFinished = false;
    private boolean ready = true;

    /**
     * Receives message 160506 from the whitelist, basic-load and update event handlers. When it
     * calls onAllFinished, the check time is saved for canSkipInit and the launch intent is
     * handled.
     */
    private MultiTaskHandler taskHandler = new MultiTaskHandler(3) {
        @Override
        public void onAllFinished() {
            allTasksFinished = true;
            sharedPerformanceManager.saveLastCheckFinishedTime(System.currentTimeMillis());
            handleLaunchIntent();
        }
    };

    /**
     * The four layout params objects are created in initMainContent and handed out by their
     * getters. They are null until that method has run.
     */
    private WindowManager.LayoutParams primaryLayoutParams = null;
    private WindowManager.LayoutParams secondaryLayoutParams = null;
    private WindowManager.LayoutParams tertiaryLayoutParams = null;
    private WindowManager.LayoutParams quaternaryLayoutParams = null;

    /**
     * Keeps the navigation bar, status bar, fragment visibility hints and analytics in step with
     * the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            /*滑动结束后，将 isClick 设为 false*/
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                tabClickFlag = false;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // During a click-driven change the bar was already set by the click, so the scroll
            // offsets are ignored.
            if (tabClickFlag) {
                Logger.i("JallevioWapActivity", "isClick");
            } else if (bigLogo != null || supBigLogo != null) {
                if (navigationBar.canScrollTab(position)) {
                    navigationBar.setOnTabSelected(currentPage);
                    navigationBar.scrollTab(position + 1, position, positionOffset);
                }
            } else {
                navigationBar.setOnTabSelected(currentPage);
                navigationBar.scrollTab(position + 1, position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            navigationBar.setOnTabSelected(position);
            // On a swipe, currentPage still holds the previous page here, so this fires when
            // leaving the home tab. onNavigationBarClick sets currentPage before switching, so on
            // a click this tests the new page instead.
            if (currentPage == 0) {
                Logger.i("JallevioWapActivity", " onPageSelected currentPage  left= " + currentPage);
                HiAnalyticsControl.onEvent(JallevioWapActivity.this, "",
                        new HiAnalyticsContent(null, "1", null, null));
            }
            currentPage = position;
            //切换首页状态栏
            if (position == 0) {
                Utils.statusBarDarkMode(JallevioWapActivity.this, ((HomeFragment) fragments.get(0)).isStatusBarDark());
            } else {
                Utils.statusBarDarkMode(JallevioWapActivity.this, true);
            }

            trackTabSelected(position);

            // TabSelectEvent always carries the home fragment together with the new position,
            // whichever tab was chosen.
            TabFragment tab = fragments.get(0);
            if (tab != null) {
                tab.setUserVisibleHint(position == 0);
                TabSelectEvent tabSelectEvent = new TabSelectEvent(position, tab);
                EventBus.getDefault().post(tabSelectEvent);
            }
            fragments.get(1).setUserVisibleHint(1 == position);
            TabFragment cart = fragments.get(3);
            if (cart != null) {
                cart.setUserVisibleHint(3 == position);
            }

            updateDiscoverVisibility(position);//更新发现状态
            updateUserCenterVisibility(position);//更新我的状态

            Logger.i("JallevioWapActivity", " onPageSelected currentPage = " + currentPage);
            //TAB重选
            if (fragments != null) {
                // Every fragment resets its tab state, and the selected one then gets
                // onTabSelected, so re-entering a tab starts from a reset state.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null) {
                        fragments.get(i).resetTabState();
                        if (i == position) {
                            fragments.get(i).onTabSelected();
                        }
                    }
                }
            }
        }
    };
    /**
     * Tracks connectivity. It shows or hides the no-network layout and reports recovery only after
     * a loss was seen.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {//网络状态发生变化
                if (Utils.isNetworkConnected(context)) {
                    CommonService.refresh();
                    if (noNetworkLayout != null) {
                        noNetworkLayout.setVisibility(View.GONE);// 重新连接 无网络界面消失
                    }
                    // networkLost makes the recovery path run once per loss. ShowToastEventEntity
                    // 53 comes back to this activity's toast handler, which submits an InitTask
                    // and checks for a new version.
                    if (networkLost) {
                        Logger.i("JallevioWapActivity", "mReceiver network restore");
                        ShowToastEventEntity networkToast = new ShowToastEventEntity(53);
                        networkToast.sendToTarget();
                        networkLost = false;
                    }
                } else {
                    networkLost = true;
                    if (noNetworkLayout != null) {
                        noNetworkLayout.setVisibility(View.VISIBLE);// 无网络界面显示
                    }
                }
            }
        }
    };
    //首页展示，获取购物车数量和摇一摇数据
    private Runnable tabShowRunnable = new Runnable() {
        @Override
        public void run() {
            TabShowEventEntity tabShowEvent = new TabShowEventEntity(48);
            tabShowEvent.sendToTarget();
            refreshCartNum(true);
            JallevioThreadPool.submit(new GetShakeData(JallevioWapActivity.this));
        }
    };
    /**
     * Hides the progress bar if closeLoadingDialog has not done it within the 10000 ms delay set
     * in showLoadingDialog.
     */
    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null) {
                Logger.i("JallevioWapActivity", "closeLoadingDialog by handler");
                progressBar.setVisibility(View.GONE);
            }
        }
    };
    //分享返回结果处理
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent myIntent) {
            if (myIntent == null || !"com.jallevio.client.broadcast.SHARE_RESP".equals(myIntent.getAction())) {
                return;
            }
            // Native shares report success with a background HTTP fetch. Web shares run the page's
            // callback script in the overlay web view, with JavaScript enabled first.
            if (shareEntity.isNative()) {
                Log.d("JallevioWapActivity", "onReceive: ");
                JallevioThreadPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.i("JallevioWapActivity", "mFinishSelfReceiver info");
                            String shareUrl = "https://mw.shop.example/mall/home/shareHasGiftSuccessNotify.json"
                                    + shareQuery;
                            HttpFetcher httpFetcher = new HttpFetcher(shareUrl);
                            httpFetcher.fetch(JallevioWapActivity.this, false);
                        } catch (IOException e) {
                            Logger.e("JallevioWapActivity", "IOException e = " + e.toString());
                        }
                    }
                });
            } else {
                Logger.d("JallevioWapActivity", "onReceive: xyz weixin share success");
                if (!Utils.isEmpty(shareEntity.obtainCallbackFunction())) {
                    Log.d("JallevioWapActivity", "onReceive: shareEntity.obtainCallbackFunction()");
                    if (singleWebView != null) {
                        singleWebView.getSettings().setJavaScriptEnabled(true);
                        singleWebView.loadUrl("javascript:" + shareEntity.obtainCallbackFunction());
                        Logger.i("JallevioWapActivity", "" + shareEntity.obtainCallbackFunction());
                    }
                }
            }
        }
    };

    //初始化运营活动
    private void initCampaign() {
        // The campaign result comes back as a Campaign event, handled in onEvent(Campaign).
        campaignManager = new CampaignHttpManager();
        campaignManager.requestCampaignNetwork();
    }

    private void showLoadingDialog() {
        Logger.i("JallevioWapActivity", "showLoadingDialog");
        Utils.showProgressBar(progressBar);
        // The delayed runnable stops the indicator from staying up if the matching end-load event
        // (24) never arrives. closeLoadingDialog removes it so it cannot fire later.
        handler.postDelayed(hideLoadingRunnable, 10000L);
    }

    private void closeLoadingDialog() {
        Logger.i("JallevioWapActivity", "closeLoadingDialog");
        handler.removeCallbacks(hideLoadingRunnable);
        Utils.closeProgressBar(progressBar);
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        // Receiving an exception here is expected when onCreate returned early after a
        // launch-intent jump, because initMainContent, and so the registration, never ran. The
        // platform throws for an unregistered receiver, and the catch keeps onDestroy going.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "Exception: e = " + e.getMessage());
        }
    }

    /**
     * Starts shake detection only when the SHAKE_FLAG preference and tab flag 2 are both true. The
     * first call creates the listener; later calls restart the existing one's sensor. onPause
     * stops it and sets it to null, so the next start creates a fresh one.
     */
    private void startShakeListener() {
        boolean shakeFlag = sharedPerformanceManager.getBoolean("SHAKE_FLAG", false);
        if (shakeFlag && tabFlags.get(2)) {
            if (shakeListener == null) {
                shakeListener = new ShakeListener(currentContext, 5);
            } else {
                shakeListener.startSensor();
            }
        }
    }

    private void resetTabFlags() {
        tabFlags.put(1, false);
        tabFlags.put(2, false);
    }

    /**
     * True for the two search launch actions. It chooses full initialization in initMainContent
     * and skips task cancelling in onDestroy.
     */
    private boolean isPullUpApp() {
        Intent it = getIntent();
        String action = it.getAction();
        return "com.huawei.launcher.search".equals(action)
                || "com.jallevio.client.GLOBAL_SEARCH_CLICKED".equals(action);
    }

    /**
     * Returns true when it has started another screen for the current intent. Nothing happens
     * while updateFlag is set. It is called from onCreate, onAllFinished and resumeAfterUpdate.
     */
    private boolean handleLaunchIntent() {
        boolean isJump = false;
        if (!updateFlag) {
            Intent intent = getIntent();
            String action = intent.getAction();
            String value;
            if (Intent.ACTION_VIEW.equals(action)) {
                boolean isRedirect = RedirectActivityManager.redirectActivity(this, intent);
                if (isRedirect) {
                    isJump = true;
                }
            } else if ("com.jallevio.client.search".equals(action)) {
                Intent intent2 = new Intent(this, SearchActivity.class);
                value = intent.getStringExtra("keyWord");
                intent2.putExtra("keyWord", value);
                startActivity(intent2);
                isJump = true;
            } else if ("com.huawei.launcher.search".equals(action)) {
                String keyWord = intent.getStringExtra("suggest_intent_query");
                Intent intent2 = new Intent(this, SearchActivity.class);
                intent2.putExtra("keyWord", keyWord);
                startActivity(intent2);
                finish();
                Constants.resetStartAppFromProduct(true);
                isJump = true;
            } else if ("com.jallevio.client.GLOBAL_SEARCH_CLICKED".equals(action)) {
                value = intent.getStringExtra("suggest_shortcut_id");
                // No jump happens unless the shortcut id extra is present.
                if (value != null) {
                    String pid = intent.getStringExtra("suggest_shortcut_id_1");
                    UIUtils.startActivityByPrdId(this, value, pid, null, true);
                    finish();
                    Constants.resetStartAppFromProduct(true);
                    isJump = true;

                    // 添加搜索统计
                    HiAnalyticsControl.onEvent(
                            currentContext,
                            "",
                            "com.jallevio.client.GLOBAL_SEARCH_CLICKED");
                }
            }
        }

        return isJump;
    }

    // 最近一次检查在两小时内且客户端信息已上报时，才可跳过初始化
    private boolean canSkipInit() {
        boolean isInit = false;
        long time = sharedPerformanceManager.getLastCheckFinishedTime();
        if (System.currentTimeMillis() - time <= 7200000L &&
                !(TextUtils.isEmpty(sharedPerformanceManager.getString("reqClientType", null)))
                && !(TextUtils.isEmpty(sharedPerformanceManager.getString("loginChannel", null)))) {
            isInit = InitTask.isInitFinished();
        }
        return isInit;
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this process reach shareReceiver.
     * It must run while currentContext is still set.
     */
    private void registerShareReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
        intentFilter.addAction("com.jallevio.client.broadcast.SHARE_RESP");
        LocalBroadcastManager.getInstance(currentContext).registerReceiver(
                shareReceiver, intentFilter);
    }

    private void unregisterShareReceiver() {
        LocalBroadcastManager.getInstance(currentContext).unregisterReceiver(
                shareReceiver);
    }

    /*更新底部导航栏购物车角标*/
    private void updateNavigationBadge(int num, int page) {
        // The badge is set only after the tab fragments exist. Cart counts that arrive earlier are
        // still kept in cartNum by the caller.
        if (fragments != null && !fragments.isEmpty()) {
            navigationBar.setCartNum(num);
        }
    }

    private void handleLoginResult(int resultCode, Intent data) {
        // Handles request code 1. It acts only for a RESULT_OK (-1) result whose loginFrom extra
        // is 789, and hands control to the cart tab at index 3.
        if (data != null && 789 == data.getIntExtra("loginFrom", 0) && -1 == resultCode) {
            TabFragment fragment = fragments.get(3);
            if (fragment != null) {
                fragment.onLoginReturned();
            }
        }
    }

    /**
     * Static so it can be called with the application context. The large icon is loaded and stored
     * in the static field before the notify_flag check, so it is set even when no notification is
     * posted.
     */
    public static void showCampaignNotification(Context context, int largeIconId, int smallIconId,
                                                String title, String content, Bundle data) {
        largeIconBitmap = ((BitmapDrawable) context.getResources().getDrawable(largeIconId)).getBitmap();
        SharedPerformanceManager manager = SharedPerformanceManager.newInstance(context);
        if (SharedPerformanceManager.newInstance(context).getInt("notify_flag", 0) == 0) {
            try {
                // The random id is used both as the notification id and as the PendingIntent
                // request code. With FLAG_UPDATE_CURRENT, each notification therefore keeps its
                // own campaign bundle instead of overwriting another's.
                int notifyId = secureRandom.nextInt();
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(smallIconId)
                        .setContentTitle(title).setContentText(content).setAutoCancel(true)
                        .setLargeIcon(largeIconBitmap);
                Intent intent = new Intent(context, CampaignActivity.class);
                intent.putExtra("intent.action.campaign", data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                builder.setContentIntent(PendingIntent.getActivity(context, notifyId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Default sound, vibration and lights are added only when notify_sound_flag is 0
                // and the current time is not a silence time.
                if (manager.getInt("notify_sound_flag", 0) == 0 && !Utils.isSilenceTime(context)) {
                    builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                }
                notificationManager.notify(notifyId, builder.build());
            } catch (Throwable e) {
                Logger.e("JallevioWapActivity", e.getMessage());
            }
        }
    }

    private void showShareDialog(Context context, final ShareEntity shareEntity) {
        // A second share event while the dialog is showing is ignored.
        if (shareDialog == null || !shareDialog.isShowing()) {
            //获取分享图片
            ImageLoader.loadBitmap(shareEntity.obtainPictureUrl(), false, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    shareBitmap = bitmap;
                }
            });

            shareDialog = DialogFactory.createShareDialog(context, shareEntity, false,
                    new ShareWeiboClickListener(shareEntity, context),
                    new ShareWeChatClickListener(shareEntity, context),
                    new ShareMomentsClickListener(shareEntity, context),
                    new ShareOrderClickListener(shareEntity));
            shareDialog.show();
        }
    }

    /**
     * Blanks and clears the overlay page, then gives the screen back to the pager and navigation
     * bar. The home fragment gets its visibility hint back.
     */
    private void hideWebView(WebView webView, View closeButton, HomeFragment homeFragment) {
        singleWebView.loadUrl("about:blank");
        webView.clearHistory();
        webView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        navigationBar.setVisibility(View.VISIBLE);
        Logger.e("JallevioWapActivity", "abc click webview back 1 calls showFloatAd");
        homeFragment.setUserVisibleHint(true);
    }

    private void showShare(ShareEntity shareData) {
        showShareDialog(JallevioWapActivity.currentContext, shareData);
    }

    /**
     * Starts Policy only when the event bundle carries a non-empty flag string; otherwise it does
     * nothing.
     */
    private void openPolicy(StartActivityEventEntity event) {
        String flag = event.getData() == null ? null : event.getData().getString("flag");
        if (!TextUtils.isEmpty(flag)) {
            Intent intent2 = new Intent();
            intent2.setClass(currentContext, Policy.class);
            intent2.putExtra("flag", flag);
            currentContext.startActivity(intent2);
        }
    }

    private boolean isViewAction(Intent intent) {
        return intent != null && TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW);
    }

    /**
     * Looks up the cloud account for the event's userId. If none is found, it shows a timeout
     * toast and posts LoginEventEntity(34), which this activity's login handler treats as a
     * logout. Exceptions, including a null event bundle, are logged and swallowed.
     */
    private void openMessageCenter(StartActivityEventEntity event) {
        try {
            CloudAccount account = CloudAccount.getCloudAccountByUserID(currentContext,
                    event.getData().getString("userId"));
            if (account == null) {
                ToastUtils.getInstance().showLongToast(this, R.string.login_timeout);
                LoginEventEntity loginEventEntity = new LoginEventEntity(34);
                loginEventEntity.sendToTarget();
            } else if (event.getData() != null && event.getData().getString("userId") != null) {
                Intent intent = new Intent();
                Bundle bundle2send = new Bundle();
                bundle2send.putString("uid", account.getUserId());
                bundle2send.putString("", account.getServiceToken());
                bundle2send.putString("siteID", String.valueOf(account.getSiteId()));
                intent.putExtras(bundle2send);
                intent.setClass(this, MessageCenterActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "Exception in handler SHOW_ABOUT_US , e is : " + e);
        }
    }

    /**
     * Opens SinglePageActivity with the url from the event bundle. It is reached through
     * StartActivityEventEntity request 6, for example from updateDiscoverVisibility.
     */
    private void openSinglePage(StartActivityEventEntity event) {
        try {
            if (event.getData() != null && event.getData().getString("url") != null) {
                String url = event.getData().getString("url");
                Intent it = new Intent();
                it.putExtra("url", url);
                it.setClass(JallevioWapActivity.this, SinglePageActivity.class);
                startActivity(it);
            } else {
                Logger.d("JallevioWapActivity", "TAB_HIDE Data or url is null!");
            }
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "Exception in handler TAB_HIDE , e is : " + e);
        }
    }

    /*改变我的状态*/
    private void updateUserCenterVisibility(int position) {
        // Only position 4 is handled. Selecting another tab leaves the user-center fragment's
        // visibility hint as it was.
        if (4 == position) {
            fragments.get(4).setUserVisibleHint(4 == position);
        }
    }

    /*改变发现状态*/
    private void updateDiscoverVisibility(int position) {
        fragments.get(2).setUserVisibleHint(2 == position);
        // When the discover tab is chosen and findUrl came from the ActionBarLogo event,
        // StartActivityEventEntity(5, 6, url) is posted. The handler here matches target 5 and
        // request 6 and opens the URL in SinglePageActivity.
        if (2 == position && !TextUtils.isEmpty(findUrl)) {
            Bundle data = new Bundle();
            data.putString("url", findUrl);
            new StartActivityEventEntity(5, 6, data).sendToTarget();
        }
    }

    /**
     * 显示消息
     * 如果收到消息，每个tab的小红点就显示出来
     *
     * @param unreadMsg
     */
    private void updateUnreadBadges(int unreadMsg) {
        // Tabs 0 to 2 are always updated; the cart or user-center tab is updated only when it is
        // the current page, through the last call.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        fragments.get(0).updateUnreadMessage(unreadMsg);
        fragments.get(1).updateUnreadMessage(unreadMsg);
        fragments.get(2).updateUnreadMessage(unreadMsg);
        fragments.get(currentPage).updateUnreadMessage(unreadMsg);
    }

    private void trackTabSelected(int pagePosition) {
        // The analytics label is the title of the page at pagePosition. A position outside 0 to 4
        // would go past the end of tabTitleIds.
        String num = "1";
        HiAnalyticsControl.onEvent(this, "",
                new HiAnalyticsContent(getString(tabTitleIds[pagePosition]),
                        num));
    }

    /**
     * 快捷方式初始化
     */
    private void initShortcuts() {
        // Each shortcut intent carries a short_index that handleShortcutIntent reads back later.
        // Values 119, 111 and 19 reopen this activity on the category, cart and user-center tabs,
        // and 120 opens search.
        shortcutManager = new ShortcutManager(this);

        /*创建快捷方式点击分类跳转的intent*/
        Intent it1 = new Intent(currentContext, JallevioWapActivity.class);
        it1.setAction(Intent.ACTION_VIEW);
        it1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it1.putExtra("short_index", 119);
        /*创建快捷方式点击搜索跳转的intent*/
        Intent it2 = new Intent(currentContext, SearchActivity.class);
        it2.setAction(Intent.ACTION_VIEW);
        it2.putExtra("short_index", 120);
        // 创建快捷方式点击购物车跳转的intent
        Intent it3 = new Intent(currentContext, JallevioWapActivity.class);
        it3.setAction(Intent.ACTION_VIEW);
        it3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it3.putExtra("short_index", 111);
        /*创建快捷方式点击个人中心跳转的intent*/
        Intent it4 = new Intent(currentContext, JallevioWapActivity.class);
        it4.setAction(Intent.ACTION_VIEW);
        it4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it4.putExtra("short_index", 19);
        final Intent[] itArray = {it1, it2, it3, it4};

        // The three arrays and itArray are paired by index. itemList gets one item per resIdArray
        // entry, and addShortcuts runs only when that list is non-empty.
        int[] resIdArray = {};
        int[] drawableIdArray = {};
        String[] shortcuts = {"", "", "", ""};
        List<ShortcutItem> itemList = new ArrayList<ShortcutItem>();
        if (resIdArray != null) {
            for (int i = 0; i < resIdArray.length; i++) {
                itemList.add(new ShortcutItem(shortcuts[i],
                        currentContext.getResources().getString(resIdArray[i]),
                        currentContext.getResources().getString(resIdArray[i]),
                        drawableIdArray[i], itArray[i]));
            }
        }
        if (!Utils.isListEmpty(itemList)) {
            shortcutManager.addShortcuts(itemList);
        }
    }

    /**
     * The platform applies requestWindowFeature only if it is called before the window content is
     * set.
     */
    private void requestNoTitle() {
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressLint({"HandlerLeak", "NewApi"})
    private void initMainContent() {
        // A launcher-category intent marks a normal launch. In that case, "natural" traffic is
        // logged only when no cid is stored yet.
        Intent intent = getIntent();
        if (intent != null) {
            Set<String> categorySet = intent.getCategories();
            if (categorySet != null && categorySet.contains(Intent.CATEGORY_LAUNCHER)) {
                HomeFragment.launchedExternally = false;
                if (TextUtils.isEmpty(SharedPerformanceManager.newInstance(this).getCid(this))) {
                    HiAnalyticsControl.onEvent(currentContext, "load events", "natural data traffic");
                }
            } else {
                HomeFragment.launchedExternally = true;
            }
        }

        // The annotated view fields and @Event handlers are usable only after this call, so the
        // registrations and view setup below must come after it.
        x.view().inject(this);
        registerNetworkReceiver();
        registerShareReceiver();
        resetTabFlags();
        // The returned value is not used here; canSkipInit reads the same state.
        InitTask.isInitFinished();

        if (navigationBar != null) {
            navigationBar.setVisibility(View.VISIBLE);
            navigationBar.setOnTabSelected(0);

            navigationBar.setOnTabSelectedListener(this);
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(0);
        }
        trackTabSelected(0);
        updateFlag = false;
        boolean isPullUpApp = isPullUpApp();

        // A plain launch without the has_load_whiteList extra uses the initialization without a
        // version check. Search and VIEW launches use full initialization, and a plain launch that
        // carries the extra skips both.
        if (!isPullUpApp && !isViewAction(intent)) {
            if (getIntent() != null && !getIntent().getBooleanExtra("has_load_whiteList", false)) {
                Logger.i("JallevioWapActivity", "isPullUpApp----------initializingAppWithoutCheckVersion--");
                CommonService.initializingAppWithoutCheckVersion(this, 256, 5);
            }
        } else {
            Logger.i("JallevioWapActivity", "isPullUpApp----------initializingApp--");
            CommonService.initializingApp(this, 256, 5);
        }

        handler.postDelayed(tabShowRunnable, 200L);
        initCampaign();
        // Set by handleLaunchIntent after a search launch finished an earlier instance. Clearing
        // it and broadcasting FINISH_ACTIVITY runs this hand-off once.
        if (Constants.isStartAppFromProduct()) {
            Constants.resetStartAppFromProduct(false);
            Intent intentFinish = new Intent("com.jallevio.client.broadcast.FINISH_ACTIVITY");
            LocalBroadcastManager.getInstance(currentContext).sendBroadcast(intentFinish);
        }

        HiAnalyticsControl.onEvent(currentContext, "sign_in",
                sharedPerformanceManager.getString("uid", ""));

        primaryLayoutParams = new WindowManager.LayoutParams();
        secondaryLayoutParams = new WindowManager.LayoutParams();
        tertiaryLayoutParams = new WindowManager.LayoutParams();
        quaternaryLayoutParams = new WindowManager.LayoutParams();
        // configureWebView also wires closeWebViewButton, so it needs the injected views.
        if (singleWebView != null) {
            configureWebView(singleWebView);
        }
    }

    /**
     * Called for UpdateInfo 91. Tab flag 1 is set first. The launch intent is retried only if an
     * update dialog had deferred it and the start-up tasks are done. The home fragment is told the
     * version check ended unless that retry jumped elsewhere.
     */
    private void resumeAfterUpdate() {
        setTabFlag(1, true);
        boolean isJump = false;
        if (updateFlag && allTasksFinished) {
            updateFlag = false;
            isJump = handleLaunchIntent();
        }
        if (!isJump && !Utils.isListEmpty(fragments) && fragments.get(0) != null) {
            ((HomeFragment) fragments.get(0)).onVersionChecked();
        }
    }

    /**
     * Runs after the account SDK logout (LoginEventEntity 104). If event 34 stored a refresh URL,
     * SinglePageActivity opens it with need_delay set; otherwise SinglePageActivity gets message
     * 114. Both paths load the server logout page in the user-center tab.
     */
    private void refreshLogoutState() {
        TabFragment fragment = fragments.get(4);
        if (fragment != null) {
            if (!Utils.isEmpty(logoutRefreshUrl)) {
                sharedPerformanceManager.saveBoolean("need_delay", true);
                SinglePageActivity.getInstance().openUrl(logoutRefreshUrl);
                Logger.d("JallevioWapActivity", "logoutRefreshUrl" + logoutRefreshUrl);
                fragment.loadUrl("https://mw.shop.example/account/logout?url=/personal/?clientVersion=195&isSecure=true");
            } else {
                //个人中心直接调用登出的url，然后刷新webview
                if (SinglePageActivity.handler != null) {
                    SinglePageActivity.handler.sendEmptyMessage(114);
                }

                fragment.loadUrl("https://mw.shop.example/account/logout?url=/personal/?clientVersion=195&isSecure=true");
            }
            //登出后购物车数量设置为0
            CartNumberManager.getInstance().putCartNum(0);
            EventBus.getDefault().post(new ShopCartNumEventEntity(0));
            Constants.resetNeedRefreshCart(true);

            // Cleared so a later logout without a URL takes the message-114 path.
            logoutRefreshUrl = "";
        }
    }

    /*
     * 打开系统设置
     */
    @Event(R.id.top_search)
    private void onClick(View view) {
        // Opens the system settings screen. A NullPointerException is logged instead of crashing
        // the click handler.
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } catch (NullPointerException e) {
            Logger.i("JallevioWapActivity", " sometime will happen !NOP!");
        }
    }

    private void openPolicyWeb() {
        Intent intent = new Intent();
        intent.setClass(this, PolicyWebActivity.class);
        intent.putExtra("flag", 2);
        startActivity(intent);
    }

    private void openMarket() {
        try {
            // The activity finishes only if the store intent starts. If no app handles market
            // links, the exception path shows the no-market toast and the activity stays.
            Uri uri = Uri.parse("market://details?id=com.jallevio.client");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
            finish();
        } catch (Exception e) {
            ToastUtils.getInstance().showShortToast(
                    JallevioWapActivity.this,
                    getString(R.string.no_android_market));
            Logger.e("JallevioWapActivity",
                    "Exception in handler INTENT_ANDROID_MARKET , e is : "
                            + e);
        }
    }

    private void openOfflineStore() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, HonorOfflineStoreActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "Exception in handler SHOW_OFFLINE_STORE , e is : " + e);
        }
    }

    private void openMessNotify() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, MessNotifyActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "Exception in handler SHOW_MESS_NOTIFY , e is : " + e);
        }
    }

    private void openCenterService() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, CenterServiceDescriptionActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "Exception in handler SHOW_CENTER_SERVICE , e is : " + e);
        }
    }

    private void openAbout() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, AboutActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "Exception in handler SHOW_ABOUT_US , e is : " + e);
        }
    }

    /**
     * 处理桌面快捷方式启动
     */
    private void handleShortcutIntent() {
        // Reads short_index from the launch intent; 0, the default when it is missing, means no
        // shortcut. It needs the tab fragments, which is why it runs at the end of
        // TabShowEventEntity 48 and from onNewIntent.
        try {
            if (getIntent() == null || getIntent().getExtras() == null) {
                return;
            }

            int shortIndex = getIntent().getExtras().getInt("short_index");
            Logger.i("JallevioWapActivity", "shortIndex " + shortIndex);
            if (shortIndex == 0) {
                return;
            }
            shortcutManager.reportShortcutUsed();
            // 19 switches to tab 4 directly and forces that fragment to refresh. Other values are
            // posted as TabShowEventEntity(shortIndex), where 111 selects the cart tab and 119 the
            // category tab.
            if (shortIndex == 19) {
                viewPager.setCurrentItem(4);
                tabClickFlag = true;
                TabFragment tab = fragments.get(4);
                tab.setNeedRefresh(true);
                tab.setUserVisibleHint(true);
            } else {
                new TabShowEventEntity(shortIndex).sendToTarget();
            }
            /** 快捷方式统计上传 */
            int[] shortCode = {};
            // shortCodeIndex stays 0 unless shortIndex matches an entry of shortCode, so the
            // analytics label falls back to the first shortcut name.
            int shortCodeIndex = 0;
            for (int i = 0; i < shortCode.length; i++) {
                if (shortIndex == shortCode[i]) {
                    shortCodeIndex = i;
                    break;
                }
            }
            int[] shortcutNameIds = {R.string.shortcut_category, R.string.shortcut_search,
                    R.string.shortcut_cart, R.string.shortcut_check};
            HiAnalyticsControl.onEvent(currentContext, "",
                    new HiAnalytcsShortCut(getResources().getString(shortcutNameIds[shortCodeIndex])).obtainMap());
        } catch (Exception e) {
            Logger.i("JallevioWapActivity", e.getMessage());
        }
    }

    private void refreshMessageData() {
        // Skipped while the agreement dialog is showing. With no stored uid, hasUnread is reset to
        // 0 and no request is made.
        if (agreementDialog == null || !agreementDialog.isShowing()) {
            String uid = SharedPerformanceManager.newInstance(this).getString("uid", "");
            if (uid.isEmpty()) {
                SharedPerformanceManager.newInstance(this)
                        .saveInt(0, "hasUnread");
                return;
            }
            Logger.e("JallevioWapActivity", "//---enter app,User has login");
            messageCenterManager = new MessageCenterManager();
            messageCenterManager.getMessageData(Utils.initurlUnreadMap(this), 6);
        }
    }

    //取消所有未完成的请求
    private <T> void cancelAllTasks() {
        Logger.i("JallevioWapActivity",
                "cancel all,size = " + TaskControllerImpl.taskList.size());
        try {
            // Walking from the last index down keeps the remaining indices valid if cancelling a
            // task removes it from taskList. Any exception ends the loop and is only logged.
            for (int i = TaskControllerImpl.taskList.size() - 1; i >= 0; --i) {
                AbsTask<T> task = (AbsTask<T>) TaskControllerImpl.taskList.get(i);
                task.cancel();
            }
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "cancelAll Exception");
        }
    }

    /**
     * 释放变量
     */
    private void releaseResources() {
        // Called last in onDestroy. The fragment list is emptied and the pager reference is
        // dropped, so nothing may use them afterward.
        if (fragments != null) {
            fragments.clear();
            pagerAdapter = null;
            if (viewPager != null) {
                viewPager = null;
            }
        }
        progressBar = null;
        try {
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            // largeIconBitmap is static, so recycling it here affects the next
            // showCampaignNotification call. That call reloads it from resources.
            if (largeIconBitmap != null && !largeIconBitmap.isRecycled()) {
                largeIconBitmap.recycle();
                largeIconBitmap = null;
            }
        } catch (Exception e) {
            Logger.e("JallevioWapActivity", "shareBitmap recyle error:" + e.toString());
        }
    }

    /**
     * Cancels pending runnables before the managers, shake listener and sound pool are released,
     * so no delayed callback runs against released objects.
     */
    private void releaseManagers() {
        if (handler != null && hideLoadingRunnable != null) {
            handler.removeCallbacks(hideLoadingRunnable);
        }
        if (handler != null && tabShowRunnable != null) {
            handler.removeCallbacks(tabShowRunnable);
        }
        if (campaignManager != null) {
            campaignManager.release();
            campaignManager = null;
        }
        if (messageCenterManager != null) {
            messageCenterManager.release();
            messageCenterManager = null;
        }
        if (shakeListener != null) {
            shakeListener.stop();
            shakeListener = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * The counterpart of setProductUrl. The home layout rotates out from 0 to -90 degrees before a
     * product opens, and back from -90 to 0 when this runs from onResume.
     */
    public void applyPendingHomeAnimation() {
        if (pendingHomeAnimation) {
            homeAnimator = new HomeAnimator(this, 2);
            homeAnimator.rotateIn(homeLayout, -90.0F, 0.0F);
            pendingHomeAnimation = false;
        }
    }

    public void setTabFlag(int tab, boolean isTrue) {
        if (tabFlags != null) {
            tabFlags.put(tab, isTrue);
        }
    }

    /**
     * The registered object is reachable from page scripts under jallevioAndroid. The three
     * interface names removed afterward are ones the platform WebView may add by itself.
     */
    public void configureWebView(WebView tempWebView) {
        WebSettings settings = tempWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(true); //支持放大缩小
        settings.setBuiltInZoomControls(true); //启用内置缩放
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        Utils.webviewTextZoomSetting(tempWebView);
        tempWebView.setWebViewClient(new WebViewManager(102, null, currentContext, tempWebView).getWebViewClient());
        tempWebView.setWebChromeClient(new WebViewManager(102, null, currentContext, tempWebView).getWebChromeClient());
        tempWebView.getSettings().setAppCacheEnabled(true);
        //注册一个本地的java对象，这样在js里可以直接用对象名调用其中的方法
        tempWebView.addJavascriptInterface(new WebviewCallBack(null), "jallevioAndroid");
        tempWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        tempWebView.removeJavascriptInterface("accessibility");
        tempWebView.removeJavascriptInterface("accessibilityTraversal");

        //关闭webview 恢复vp界面
        closeWebViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleWebView != null) {
                    singleWebView.loadUrl("about:blank");
                    singleWebView.setVisibility(View.GONE);
                    closeWebViewButton.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    navigationBar.setVisibility(View.VISIBLE);
                    if (fragments != null && fragments.get(0) != null) {
                        fragments.get(0).setUserVisibleHint(true);
                    }
                }
            }
        });
    }

    /**
     * Stores the URL for openProductDetail and starts the rotate-out animation. Callers are
     * expected to follow with openProductDetail.
     */
    public void setProductUrl(String uproductUrl) {
        homeAnimator = new HomeAnimator(this, 1);
        homeAnimator.rotateOut(homeLayout, 0.0F, -90.0F);
        productUrl = uproductUrl;
    }

    /*获取购物车数量*/
    public void refreshCartNum(boolean needGet) {
        Logger.d("JallevioWapActivity", "getNewNum: " + needGet);
        CartNumberManager.getInstance().getCartNum(this, needGet);
    }

    /**
     * Returns false only when the pager does not exist. With no adapter yet, the index is parked
     * in pendingTab and the call still returns true.
     */
    public boolean selectTab(int index) {
        boolean isSelected = true;
        if (viewPager == null) {
            isSelected = false;
        } else if (viewPager.getAdapter() == null) {
            pendingTab = index;
        } else {
            // setCurrentItem does not fire onPageSelected when the page is unchanged, so
            // re-selecting the current tab records the analytics event here instead.
            if (index == viewPager.getCurrentItem()) {
                trackTabSelected(index);
            }
            viewPager.setCurrentItem(index);
        }
        return isSelected;
    }

    public void openProductDetail() {
        UIUtils.startActivityByPrdUrl(this, productUrl);
        pendingHomeAnimation = true;
        overridePendingTransition(0, 0);
    }

    /*选中tab的判断*/
    @Override
    public void onNavigationBarClick(int position) {
        // Set before switching so onPageScrolled leaves the navigation bar alone. currentPage is
        // updated first, which changes the home-leave check in onPageSelected.
        tabClickFlag = true;
        Logger.i("JallevioWapActivity", "onNavigationBarClick isClick = " + tabClickFlag);
        if (viewPager != null) {
            currentPage = position;
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Shows a URL in the overlay. It records it for page 102 and forces a software layer on API 19
     * and below.
     */
    public void loadWebUrl(String url) {
        Utils.pushWebViewUrl(102, url);
        if (singleWebView != null) {
            singleWebView.loadUrl(url);
            if (Build.VERSION.SDK_INT <= 19) {
                singleWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // After 500 ms, clearHistory leaves the loaded page as the only back entry, so
            // WebViewBackKeyListener hides the overlay instead of going back further. The pager is
            // made invisible, not gone, to avoid a transparent web view background.
            singleWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    singleWebView.clearHistory();
                    singleWebView.setVisibility(View.VISIBLE);
                    // 隐藏viewpager 解决webview背景透明的问题
                    viewPager.setVisibility(View.INVISIBLE);
                    navigationBar.setVisibility(View.INVISIBLE);
                }
            }, 500L);
            singleWebView.resumeTimers();
        }
        closeWebViewButton.setVisibility(View.VISIBLE);
        closeWebViewButton.bringToFront();
    }

    public WindowManager.LayoutParams getPrimaryLayoutParams() {
        return primaryLayoutParams;
    }

    public boolean isTabFlagSet(int tab) {
        return tabFlags != null ? tabFlags.get(tab) : false;
    }

    public WindowManager.LayoutParams getSecondaryLayoutParams() {
        return secondaryLayoutParams;
    }

    public WindowManager.LayoutParams getTertiaryLayoutParams() {
        return tertiaryLayoutParams;
    }

    public WindowManager.LayoutParams getQuaternaryLayoutParams() {
        return quaternaryLayoutParams;
    }

    /**
     * Example: a press at t = 10000 ms shows the toast and stores the time. A press at 11500 ms is
     * 1500 ms later, which is within 2000, so the app exits. A press at 13000 ms would only show
     * the toast again.
     */
    protected void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            try {
                ToastUtils.getInstance().showShortToast(this,
                        R.string.exit_pressed_again);
                lastBackPressTime = System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e("JallevioWapActivity", "exitToast" + e.toString());
            }
        } else {
            // Before exiting, the database file is created if it is missing. Collected analytics
            // are then reported and the application-wide exit runs.
            String databasePath = getDir("databases", MODE_PRIVATE).getAbsolutePath() + "/";
            File dbFiles = new File(databasePath + "jallevio.db");
            if (!dbFiles.exists()) {
                DatabaseHelper.newInstance(databasePath + "jallevio.db", this).createDatabase();
            }
            // 上报汇总的打点数据
            HiAnalyticsControl.onReport(currentContext);
            exiting = true;
            JallevioApplication.getInstance().exitApp();
            SharedPreferencesUtil.clear("upload_file_maps");
            finish();
        }
    }

    /**
     * Both dialog listeners finish start-up the same way, by calling initMainContent and fetching
     * the cart count. The View listener also dismisses the dialog and clears the field so onResume
     * does not act on it again.
     */
    protected void showAgreementDialog() {
        agreementDialog = DialogFactory.createAgreementDialog(this, sharedPerformanceManager,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initMainContent();
                        refreshCartNum(true);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agreementDialog.dismiss();
                        agreementDialog = null;
                        initMainContent();
                        refreshCartNum(true);
                    }
                }, null, null);
    }

    public List<TabFragment> getFragments() {
        return fragments;
    }

    public WebView getSingleWebView() {
        return singleWebView;
    }

    @Override
    public int obtainCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("JallevioWapActivity", "after share requestCode =" + requestCode + "; resultCode = " + resultCode);
        switch (requestCode) {
            case 1:
                handleLoginResult(resultCode, data);
                break;

            case 2:
                final boolean isSuccess = (Activity.RESULT_OK == resultCode);
                if (isSuccess) {
                    // On a successful native share, success is reported with the same background
                    // fetch as shareReceiver. Web shares run a fixed script in the overlay when
                    // the entity has a callback.
                    if (shareEntity.isNative()) {
                        Logger.d("JallevioWapActivity", "onActivityResult: xyz native");
                        JallevioThreadPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String shareUrl = "https://mw.shop.example/mall/home/shareHasGiftSuccessNotify.json"
                                            + shareQuery;
                                    HttpFetcher httpFetcher = new HttpFetcher(shareUrl);
                                    httpFetcher.fetch(JallevioWapActivity.this, false);
                                } catch (IOException e) {
                                    Logger.e("JallevioWapActivity", "error : " + e.toString());
                                }
                            }
                        });
                    } else {
                        if (!Utils.isEmpty(shareEntity.obtainCallbackFunction())) {
                            singleWebView.loadUrl("javascript:daily.activity.shareSuccess(1)");
                            Logger.i("JallevioWapActivity", "" + shareEntity.obtainCallbackFunction());
                            Logger.d("JallevioWapActivity", "onActivityResult: xyz calls javascript:" + shareEntity.obtainCallbackFunction());
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure in this block, including super.onCreate, resets the start tab to 0 and lets
        // creation go on.
        try {
            super.onCreate(savedInstanceState);
            Utils.saveUserAgent(this);
            currentContext = this;

            initShortcuts(); //桌面快捷方式初始化
            PermissionUtils.checkPermission(this, "android.permission.READ_PHONE_STATE", 34);
            HiAnalyticsControl.onEvent(currentContext,
                    "JallevioWapActivity events",
                    Utils.getChannelMsg(currentContext));
            // The tabIndex extra decides which tab TabShowEventEntity 48 opens once the fragments
            // exist.
            currentPage = getIntent().getIntExtra("tabIndex", 0);
            // 开机广告点击跳转前的打点
            HiAnalyticsContent clickAdBean = (HiAnalyticsContent) getIntent().getSerializableExtra("click_splash_ads");
            if (clickAdBean != null) {
                HiAnalyticsControl.onEvent(this, "", clickAdBean);
            }
        } catch (Exception e) {
            currentPage = 0;
            Logger.e("JallevioWapActivity", "SuperFuzz");
        }
        Logger.d("JallevioWapActivity", "currentPage" + currentPage);
        requestNoTitle(); //无标题
        sharedPerformanceManager = SharedPerformanceManager.newInstance(this);
        jumpToUserCenter = getIntent().getBooleanExtra("jumpToUserCenter", false); // 跳转至用户中心的判断依据

        // Entered when the agreement prompt is still due and has not been accepted in this
        // process. A search launch counts as acceptance and may jump straight to its target; any
        // other launch shows the agreement dialog.
        if (!sharedPerformanceManager.isNotRemindDialog() && !Constants.isClickAgreeProtocol()) {
            boolean isPullUpApp = isPullUpApp();
            if (isPullUpApp) { // 表明由启动器或全局搜索启动
                Constants.resetClickAgreeProtocol(true);
                boolean isInit = canSkipInit();
                // A search launch with recent completed initialization goes straight to its
                // target. The early return skips initMainContent, the status bar setup,
                // addActivity and EventBus registration.
                if (isInit) {
                    boolean isJumped = handleLaunchIntent();
                    if (isJumped) {
                        CommonService.initializingApp(this, 256, 0);
                        return;
                    }
                }
                initMainContent();
                refreshCartNum(true);
            } else {
                showAgreementDialog();
            }
        } else {
            boolean isPullUpApp = isPullUpApp();
            if (isPullUpApp) {
                boolean isInit = canSkipInit();
                if (isInit) {
                    boolean isJumped = handleLaunchIntent();
                    if (isJumped) {
                        CommonService.initializingApp(this, 256, 0);
                        return;
                    }
                }
            }

            initMainContent();
        }

        Utils.setTranslucentStatus(this, true);
        JallevioApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Tab fragments are removed with commitAllowingStateLoss because the state may already
        // have been saved when onDestroy runs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments != null) {
            for (TabFragment fragment : fragments) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();

        super.onDestroy();
        releaseManagers();
        JallevioApplication.getInstance().removeActivity(this);
        ImageLoader.release();

        // Search launches leave the shared task list alone, since handleLaunchIntent finished this
        // instance to open search.
        if (!isPullUpApp()) {
            cancelAllTasks();
        }
        if (navigationBar != null) {
            navigationBar.release();
        }
        Utils.clearUpdateDialog(this);
        Constants.resetClickAgreeProtocol(false);
        EventBus.getDefault().unregister(this);
        unregisterNetworkReceiver();
        // Must run before currentContext is cleared below, because it looks up the local broadcast
        // manager through it.
        unregisterShareReceiver();

        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        agreementDialog = null;

        currentContext = null;
        //销毁webview，避免内存泄漏
        if (singleWebView != null) {
            // The web view is emptied and detached from its parent on Lollipop and later before
            // destroy, and the field is set to null so later callbacks skip it.
            singleWebView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            singleWebView.clearHistory();
            ViewParent parent = singleWebView.getParent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && parent != null) {
                ((ViewGroup) parent).removeView(singleWebView);
            }
            singleWebView.destroy();
            singleWebView = null;
        }
        // Pending task messages are dropped so onAllFinished cannot run handleLaunchIntent after
        // destruction.
        taskHandler.removeCallbacksAndMessages(null);
        releaseResources();
    }

    /**
     * 取底部TAB花式banner
     *
     * @param content
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionBarLogo content) {
        bigLogo = content.obtainActionBarBigLogosNew();
        supBigLogo = content.obtainActionBarSupBigLogosNew();
        findUrl = content.obtainFindUrl();
        navigationBar.setBigLogos(bigLogo, supBigLogo);
    }

    /**
     * 取白名单成功
     *
     * @param listEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhiteListEventEntity listEvent) {
        // 完成白名单请求操作
        if (listEvent.obtainTarget() == 5 && taskHandler != null) {
            taskHandler.sendEmptyMessage(160506);
        }
    }

    /*
    通过请求码处理购物车事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEventEntity cartEvent) {
        switch (cartEvent.obtainRequest()) {
            case 2:
                // Request 2 redraws the badge from the cached cartNum, 38 asks CartNumberManager
                // for a new count, and 112 jumps to the home tab without animation.
                updateNavigationBadge(cartNum, currentPage);
                break;
            case 38:
                Logger.d("JallevioWapActivity", "GET_CART_NUM");
                refreshCartNum(true);
                break;
            case 112:
                Logger.d("JallevioWapActivity", "GO_SHOPPING");
                if (viewPager != null) {
                    viewPager.setCurrentItem(0, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示Toast
     *
     * @param toastEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowToastEventEntity toastEvent) {
        switch (toastEvent.obtainEventFlag()) {
            case 99:
                // Shake detection restarts only while this activity is on top of the activity
                // stack; startShakeListener applies its own flag checks as well.
                if (CommonService.getActivityStackTopName().contains(
                        "JallevioWapActivity")) {
                    startShakeListener();
                }
                break;
            case 28:
                Logger.d("JallevioWapActivity", "FAIL_TO_CONNECT_NET");
                ToastUtils.getInstance().showShortToast(this,
                        R.string.net_error_toast);
                break;
            case 12:
                handleBackPress();
                break;
            case 57:
                ToastUtils.getInstance().showLongToast(this,
                        R.string.download_failed);
                break;
            case 59:
                ToastUtils.getInstance().showLongToast(this,
                        R.string.apk_not_exists);
                break;
            case 53:
                // 53 is posted by networkReceiver when the connection comes back, so
                // initialization and the version check run again.
                JallevioThreadPool.submit(new InitTask(100, JallevioWapActivity.this));
                CommonService.checkNewVersion(this, 256, 5);
                break;
            case 31:
                ToastUtils.getInstance().showLongToast(this,
                        R.string.login_failed);
                break;
            case 35:
                ToastUtils.getInstance().showLongToast(this,
                        R.string.login_timeout);
                break;
            default:
                break;
        }
    }

    /**
     * 常驻活动
     *
     * @param campaign
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Campaign campaign) {
        // A notification is posted only for an online campaign. The application context is passed
        // because the method is static and may outlive this activity.
        if (campaign != null && campaign.isActivitiyIsOnline()) {
            Bundle data = new Bundle();
            data.putString("intent.action.campaign.url",
                    campaign.obtainActivityUrl());
            showCampaignNotification(
                    getApplicationContext(),
                    R.drawable.pushnotify_large,
                    R.drawable.pushnotify,
                    getString(R.string.campaign_dialog_title),
                    campaign.obtainActivityContent(), data);
        }
    }

    /**
     * 更新未读消息角标
     *
     * @param messageUpdate
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageUpdateEntity messageUpdate) {
        Logger.i("JallevioWapActivity", "//---return hasUnreadMsg is " + messageUpdate.obtainHasUnreadMsg()
                + ",if 0 has no unread message else has unread message.");
        // The unread flag is persisted before the tab badges are updated; refreshMessageData
        // resets it to 0 when no user is signed in.
        SharedPerformanceManager.newInstance(this)
                .saveInt(messageUpdate.obtainHasUnreadMsg(), "hasUnread");
        updateUnreadBadges(messageUpdate.obtainHasUnreadMsg());
    }

    /**
     * 基础数据加载完成
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasicLoadEventEntity msgEvent) {
        // Completes the same taskHandler step as the whitelist event, under the same target-5
        // rule.
        if (msgEvent.obtainTarget() == 5 && taskHandler != null) {
            taskHandler.sendEmptyMessage(160506);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEventEntity event) {
        switch (event.obtainEventFlag()) {
            // 76 updates the download progress notification from the event's max and progress
            // values; 77 cancels the notification.
            case 76:
                Utils.notificationChanged(currentContext,
                        event.obtainNotificationMax(),
                        event.obtainNotificationProgress());
                break;
            case 77:
                Utils.cancelNotify(currentContext, 76);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity event) {
        switch (event.obtainEventFlag()) {
            // 34 stores the event URL in logoutRefreshUrl and starts an SDK logout. Its later 104
            // callback calls refreshLogoutState, which opens that URL. The user-center fragment
            // must already exist.
            case 34:
                try {
                    TabFragment fragment = fragments.get(4);
                    if (fragment != null) {
                        logoutRefreshUrl = event.obtainUrl(); // 以便登出时能跳转
                        if (4 == viewPager.getCurrentItem() && Utils
                                .isEmpty(logoutRefreshUrl)) {
                            new LoginManager(currentContext).logout();
                        } else {
                            new LoginManager(currentContext).logout();
                        }
                    }
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity",
                            "Exception in handler LOGOUT_CALLBACK , e is : "
                                    + e);
                }
                break;
            case 30: {// 登录成功回调
                try {
                    int pageNum = event.obtainPageNum();
                    // pageNum 20 refreshes the user-center tab on the address page; 102 logs in
                    // again bound to the overlay web view. Any other value refreshes tab 4 or 2
                    // only when that tab is the current one.
                    if (pageNum == 20) {
                        Utils.pushWebViewUrl(20, "https://mw.shop.example/order/address/manager?shopConfigId=1");
                        TabFragment fragment = fragments.get(4);
                        if (fragment != null) {
                            fragment.refreshAfterLogin(pageNum);
                        }
                    } else if (pageNum == 102) {
                        Logger.e("JallevioWapActivity", "lottery_draw calls accManager");
                        new LoginManager(currentContext, singleWebView, 102, 102).login();
                    } else {
                        if (4 == viewPager.getCurrentItem()) {
                            TabFragment fragment = fragments.get(4);
                            if (fragment != null) {
                                fragment.refreshAfterLogin(4);
                            }
                        }
                        if (2 == viewPager.getCurrentItem()) {
                            fragments.get(2).refreshAfterLogin(2);
                        }
                    }
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity", "Exception in handler LOGIN_CALLBACK , e is : " + e);
                }
                break;
            }
            case 104:
                Logger.i("JallevioWapActivity", "sdk 成功退出登录后apk调server让server登出");
                refreshLogoutState();
                break;
            default:
                break;
        }
    }

    /**
     * 查看物流消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogisticsEntity event) {
        Intent intent = new Intent(this, LogisticsActivity.class);
        intent.putExtra("logistics_detail", event.obtainContent());
        Logger.d("JallevioWapActivity", "logistics detail:" + event.obtainContent());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LotterDrawEntity event) {
        // Shows or hides the overlay web view. Showing uses the same view changes as loadWebUrl
        // without loading a URL, and hiding uses hideWebView.
        if (event.isShowWebView()) {
            singleWebView.setVisibility(View.VISIBLE);
            // 隐藏viewpager 解决webview背景透明的问题
            viewPager.setVisibility(View.INVISIBLE);
            navigationBar.setVisibility(View.INVISIBLE);
            closeWebViewButton.setVisibility(View.VISIBLE);
            closeWebViewButton.bringToFront();
        } else {
            Logger.e("JallevioWapActivity", "abc webview back to home calls showFloatAd");
            hideWebView(singleWebView, closeWebViewButton, (HomeFragment) fragments.get(0));
        }
    }

    /**
     * 消息中心loading
     *
     * @param loadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageLoadEventEntity loadEvent) {
        switch (loadEvent.obtainEventFlag()) {
            case 23: {
                try {
                    Logger.d("JallevioWapActivity", "MESSAGE_LOADING");
                    // Loading is shown only for a tab index other than 20 that equals the pager's
                    // current item, so background tabs do not raise the indicator.
                    if (20 != loadEvent.obtainTabIndex()) {
                        if (viewPager.getCurrentItem() == loadEvent.obtainTabIndex()) {
                            showLoadingDialog();
                        }
                    }
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity", "Exception in handler MESSAGE_LOADING , e is : " + e);
                }
                break;
            }
            case 24: {
                try {
                    closeLoadingDialog();
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity",
                            "Exception in handler MESSAGE_ENDLOAD , e is : " + e);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 下载摇一摇信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShakeDataEventEntity event) {
        HashMap<String, String> shakeData = (HashMap<String, String>) event
                .obtainShakeMap();
        // All three values are needed. Without them shakeUrl may still be updated, but the
        // listener is not started.
        if (shakeData == null) {
            return;
        }
        shakeUrl = shakeData.get("activityUrl");
        String beginTime = shakeData.get("beginTime");
        String endTime = shakeData.get("endTime");
        if (Utils.isEmpty(beginTime) || Utils.isEmpty(endTime) || Utils.isEmpty(shakeUrl)) {
            return;
        }
        Utils.isCanShake(this, beginTime, endTime, shakeUrl);
        startShakeListener();
    }

    /**
     * 摇一摇事件
     *
     * @param shakeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShakeEventEntity shakeEvent) {
        if (shakeEvent.obtainTarget() == 5) {
            Logger.i("JallevioWapActivity", "shake");
            // The sound pool is created on the first shake with room for one stream, and released
            // in releaseManagers.
            if (soundPool == null) {
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            }
            Utils.startSoundPool(currentContext, R.raw.shake, soundPool);
            // A shake opens the campaign page only if ShakeDataEventEntity has supplied a
            // non-empty shakeUrl.
            if (!Utils.isEmpty(shakeUrl)) {
                Intent intent = new Intent(this, SinglePageActivity.class);
                intent.putExtra("url", shakeUrl);
                intent.setClass(this, SinglePageActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 设置分享数据源
     *
     * @param shareData 分享信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEntity shareData) {
        // The entity is kept so shareReceiver and onActivityResult can later tell native from web
        // shares and find the web callback.
        shareEntity = shareData;
        showShare(shareData);
    }

    /**
     * 获取购物车数量
     *
     * @param shopCartNum 数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartNum) {
        // The count is cached in cartNum so CartEventEntity request 2 can redraw the badge without
        // a new request.
        cartNum = shopCartNum.obtainCartnum();
        CartNumberManager.getInstance().putCartNum(cartNum);
        Logger.e("JallevioWapActivity", "购物车个数：首页" + cartNum);
        updateNavigationBadge(cartNum, currentPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartActivityEventEntity event) {
        // Only events with target 5 are handled here; each request code maps to one open helper.
        if (5 == event.obtainTarget()) {
            switch (event.obtainRequest()) {
                case 6:
                    openSinglePage(event);
                    break;
                case 46:
                    openAbout();
                    break;
                case 50:
                    openCenterService();
                    break;
                case 61:
                    openMessageCenter(event);
                    break;
                case 65:
                    openMessNotify();
                    break;
                case 85:
                    openPolicy(event);
                    break;
                case 103:
                    openOfflineStore();
                    break;
                case 108:
                    openMarket();
                    break;
                case 113:
                    openPolicyWeb();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabShowEventEntity event) {
        switch (event.obtainEventFlag()) {
            case 18:
                try {
                    // 18 and 19 select the home and user-center tabs, 111 and 119 the cart and
                    // category tabs; tabClickFlag keeps the navigation bar from tracking the
                    // scroll.
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0);
                        tabClickFlag = true;
                    }
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity", "Exception in handler TAB_INDEX , e is : " + e);
                }
                break;
            case 19:
                try {
                    viewPager.setCurrentItem(4);
                    tabClickFlag = true;
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity", "Exception in handler TAB_USERCENTER , e is : " + e);
                }
                break;
            case 48:
                // 创建底部各tab页面
                try {
                    // Rebuilding the list replaces the object that other code reached through
                    // getFragments. The offscreen limit of 6 is above the five pages, so every
                    // fragment stays attached and can be indexed directly.
                    fragments = new ArrayList<TabFragment>();
                    TabFragment homeTab = new HomeFragment();
                    homeTab.setViewPager(viewPager);
                    homeTab.setDefaultTab(defaultTab);
                    fragments.add(homeTab);
                    TabFragment categoryTab = new CategoryFragment();
                    categoryTab.setViewPager(viewPager);
                    fragments.add(categoryTab);
                    fragments.add(new DiscoverFragment());
                    fragments.add(new CartFragment());
                    fragments.add(new LoginFragment());
                    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setOffscreenPageLimit(6);
                    // jumpToUserCenter comes from the launch intent and overrides the restored
                    // tab. Shortcut handling comes last because it may switch tabs again and needs
                    // the fragments.
                    if (jumpToUserCenter) {
                        viewPager.setCurrentItem(4);
                    } else {
                        viewPager.setCurrentItem(currentPage);
                        pendingTab = currentPage;
                    }
                    handleShortcutIntent();
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity", "Exception in handler TAB_DELEY_EVENT , e is : " + e);
                }
                break;
            case 111:
                try {
                    viewPager.setCurrentItem(3);
                    tabClickFlag = true;
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity", "Exception in handler TAB_INDEX_SHOPCART , e is : " + e);
                }
                break;
            case 119:
                try {
                    viewPager.setCurrentItem(1);
                    tabClickFlag = true;
                } catch (Exception e) {
                    Logger.e("JallevioWapActivity", "Exception in handler TAB_INDEX_SHOPCART , e is : " + e);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        if (5 == updateInfo.obtainTarget()) {
            switch (updateInfo.obtainNotifyType()) {
                case 55:
                    downloadUrl = updateInfo.obtainDownLoadUrl();
                    try {
                        // The optional update dialog appears only when getIsCheckAndDownload is
                        // true. Setting updateFlag defers launch-intent handling until
                        // resumeAfterUpdate.
                        if (sharedPerformanceManager.getIsCheckAndDownload()) {
                            updateFlag = true;
                            if (downloadUrl != null) {
                                CommonService.showUpdataDialog(this, updateInfo.obtainUpdateDescription(),
                                        downloadUrl, true);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e("JallevioWapActivity", "Utils.showUpdataDialog is error" + e);
                    }
                    break;
                case 56:
                    ToastUtils.getInstance().showLongToast(this, R.string.get_messae_failed);
                    break;
                case 58:
                    ToastUtils.getInstance().showLongToast(this, R.string.versionEqual);
                    break;
                case 60:
                    ToastUtils.getInstance().showLongToast(this, R.string.get_version_error);
                    break;
                case 62:
                    downloadUrl = updateInfo.obtainDownLoadUrl();
                    updateFlag = true;
                    try {
                        if (downloadUrl != null) {
                            CommonService.showForceUpdateDialog(this, downloadUrl);
                        }
                    } catch (Exception e) {
                        Logger.e("JallevioWapActivity", "Utils.showUpdataDialog is error" + e);
                    }
                    break;
                case 91:
                    resumeAfterUpdate();
                    break;
                default:
                    break;
            }
            // Every UpdateInfo with target 5, whatever its notify type, counts as a completed
            // start-up step for taskHandler.
            taskHandler.sendEmptyMessage(160506);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebHiAnalytics analytics) {
        Bundle bundle = analytics.getBundle();
        if (bundle != null) {
            HiAnalyticsControl.onEvent(currentContext, bundle.getString("key"), bundle.getString("value"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the overlay hidden, back goes through the double-press exit and is consumed. With
        // it showing, back hides the overlay, installs WebViewBackKeyListener and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && singleWebView != null) {
            if (singleWebView.getVisibility() != View.VISIBLE) {//此时webview 没有显示
                handleBackPress();
                return true;
            } else {
                Logger.e("JallevioWapActivity", "abc click activity back calls showFloatAd");
                hideWebView(singleWebView, closeWebViewButton, (HomeFragment) fragments.get(0));
                singleWebView.setOnKeyListener(new WebViewBackKeyListener());
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            invalidateOptionsMenu();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        long durationTime = event.getEventTime() - event.getDownTime();
        // A short menu press is consumed here once optionsMenu exists; a long press or a missing
        // menu goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && durationTime < ViewConfiguration.getLongPressTimeout()) {
            if (optionsMenu == null) {
                return super.onKeyUp(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String action = intent.getAction();
            // VIEW intents are redirected at once if start-up has finished. Otherwise an intent
            // with data replaces the activity intent, so handleLaunchIntent picks it up from
            // onAllFinished.
            if (Intent.ACTION_VIEW.equals(action)) {
                handleShortcutIntent();
                if (taskHandler.isAllFinished()) {
                    Logger.i("JallevioWapActivity",
                            "------onNewIntent----------true -------------");
                    RedirectActivityManager.redirectActivity(this, intent);
                } else if (intent.getData() != null) {
                    Logger.i("JallevioWapActivity",
                            "------onNewIntent----------false -------------");
                    setIntent(intent);
                }
            }

            try {
                // Defaulting to currentPage means an intent without tabIndex leaves the tab
                // unchanged. The pager is touched only when the index differs.
                int tabIndex = intent.getIntExtra("tabIndex", currentPage);
                if (tabIndex != currentPage) {
                    currentPage = tabIndex;
                    viewPager.setCurrentItem(currentPage);
                }
            } catch (Exception e) {
                Logger.e("JallevioWapActivity", "SuperFuzz");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The home fragment loses its visibility hint while paused; onResume restores it when the
        // home tab is current.
        if (fragments != null && !fragments.isEmpty() && fragments.get(0) != null) {
            fragments.get(0).setUserVisibleHint(false);
        }
        if (shakeListener != null) {
            shakeListener.stop();
            shakeListener = null;
            Logger.i("JallevioWapActivity", "mShakeListener stop");
        }
        HiAnalyticsControl.onPause(this);

        // 应用暂停时，WebView停止播放音视频等
        try {
            if (singleWebView != null) {
                // WebView.onPause is called through reflection. If the call fails, webViewPaused
                // stays false and onResume does not try to resume it.
                Method webViewPause = singleWebView.getClass().getMethod("onPause");//反射
                webViewPause.invoke(singleWebView, (Object[]) null);
                webViewPaused = true;
            }
        } catch (IllegalAccessException e) {
            Logger.i("JallevioWapActivity", e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.i("JallevioWapActivity", e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.i("JallevioWapActivity", e.getMessage());
        }
    }

    /**
     * 动态权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        // When granted, request codes 3 and 4 start the APK download if downloadUrl is known.
        // Codes other than 34 run a new version check. A denial of any request shows the deny
        // dialog.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (currentContext != null) {
                Logger.i("JallevioWapActivity", "PERMISSION_GRANTED");
                if (requestCode != 3 && requestCode != 4) {
                    if (requestCode == 34) {
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            Logger.i("JallevioWapActivity", "!PERMISSION_GRANTED");
                            CommonService.showPermissionDenyDialog(this, requestCode);
                        }
                    } else {
                        CommonService.checkNewVersion(this.getApplicationContext(), 5);
                    }
                } else if (downloadUrl != null) {
                    Utils.downLoadApk(currentContext, downloadUrl, new DownLoadHandler(this));
                }
            }
        } else {
            Logger.i("JallevioWapActivity", "!PERMISSION_GRANTED");
            CommonService.showPermissionDenyDialog(currentContext, requestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyPendingHomeAnimation();
        // Covers acceptance of the agreement from another path while the dialog was still up. The
        // dialog is dropped and start-up runs here instead.
        if (Constants.isClickAgreeProtocol() && agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            agreementDialog = null;
            Logger.d("JallevioWapActivity", "onResume");
            initMainContent();
        }
        // The home fragment regains visibility only if the pager exists, the home tab is current
        // and the fragments are built.
        boolean isFirst = viewPager != null && (currentPage == 0 && fragments != null && !fragments.isEmpty());
        if (isFirst) {//底部tab 首页已经显示出来
            TabFragment homeTab = fragments.get(0);
            if (homeTab != null) {
                homeTab.setUserVisibleHint(true);
            }
        }

        boolean shakeFlag = sharedPerformanceManager.getBoolean("SHAKE_FLAG", false);
        if (shakeFlag && tabFlags.get(2)) {
            startShakeListener();
        }
        HiAnalyticsControl.onResume(this);
        JallevioApplication.getInstance().onHomeResumed();
        // WebView.onResume is called only after a successful reflective pause in onPause.
        if (webViewPaused) {
            try {
                if (singleWebView != null) {
                    Method webViewResume = singleWebView.getClass().getMethod("onResume");
                    webViewResume.invoke(singleWebView, (Object[]) null);
                    webViewPaused = false;
                }
            } catch (IllegalAccessException e) {
                Logger.i("JallevioWapActivity", e.getMessage());
            } catch (InvocationTargetException e) {
                Logger.i("JallevioWapActivity", e.getMessage());
            } catch (NoSuchMethodException e) {
                Logger.i("JallevioWapActivity", e.getMessage());
            }
        }

        refreshMessageData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        JallevioApplication.getInstance().onHomeSaveState();
    }

    @Override
    protected void onStop() {
        // The soft keyboard is hidden when the activity stops, as long as a decor view exists.
        View currentFocus = getWindow().peekDecorView();
        if (currentFocus != null) {
            Logger.i("JallevioWapActivity", "-----onStop()---------------");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onStop();
    }

    /**
     * Used for the order button of the share dialog. For native shares it sends handler message 3,
     * which loads the order page into the overlay web view; the dialog is dismissed in both cases.
     */
    private class ShareOrderClickListener implements View.OnClickListener {
        private final ShareEntity shareEntity;

        public ShareOrderClickListener(ShareEntity shareEntity) {
            this.shareEntity = shareEntity;
        }

        @Override
        public void onClick(View v) {
            if (shareEntity.isNative()) {
                UIUtils.sendMessageWithData(handler, 3, 0, "https://mw.shop.example/member/order/", null);
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * 分享到微信朋友圈监听器
     */
    private class ShareMomentsClickListener implements View.OnClickListener {

        private final ShareEntity shareEntity;
        private final Context context;

        public ShareMomentsClickListener(ShareEntity shareEntity, Context context) {
            this.shareEntity = shareEntity;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (1 == shareEntity.getClickReportBI() && !shareEntity.getBusinessID().isEmpty()) {
                HiAnalyticsControl.onEvent(currentContext, "click events", "click share_wxmoments_"
                        + shareEntity.getBusinessID());
            }

            if (1 == shareEntity.getSuccessClickReportBI()) {
                ShareHelper.setSuccessReportTag("get sharesuccess__wxmoments_"
                        + shareEntity.getBusinessID());
            } else {
                ShareHelper.setSuccessReportTag("");
            }

            // Sharing happens only when ShareHelper finds the chat app installed. The false flag
            // here, against true in ShareWeChatClickListener, separates the two chat targets.
            if (ShareHelper.isWeChatInstalled(context)) {
                if (shareBitmap == null) {
                    ShareHelper.shareToWeChat(context, false, shareEntity, null);
                } else {
                    ShareHelper.shareBitmapToWeChat(context, shareBitmap, shareEntity, false);
                }

                if (shareDialog != null && shareDialog.isShowing() && !shareEntity.isNative()) {
                    shareDialog.dismiss();
                }
            }
        }
    }

    /**
     * 分享到微信监听器
     */
    private class ShareWeChatClickListener implements View.OnClickListener {

        private final ShareEntity shareEntity;
        private final Context context;

        public ShareWeChatClickListener(ShareEntity shareEntity, Context context) {
            this.shareEntity = shareEntity;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (1 == shareEntity.getClickReportBI() && !shareEntity.getBusinessID().isEmpty()) {
                HiAnalyticsControl.onEvent(currentContext, "click events",
                        "click share_wx_" + shareEntity.getBusinessID());
            }

            if (1 == shareEntity.getSuccessClickReportBI()) {
                ShareHelper.setSuccessReportTag("get sharesuccess_wx_"
                        + shareEntity.getBusinessID());
            } else {
                ShareHelper.setSuccessReportTag("");
            }

            if (ShareHelper.isWeChatInstalled(context)) {
                if (shareBitmap == null) {
                    ShareHelper.shareToWeChat(context, true, shareEntity, null);
                } else {
                    ShareHelper.shareBitmapToWeChat(context, shareBitmap, shareEntity, true);
                }

                if (shareDialog != null && shareDialog.isShowing() && !shareEntity.isNative()) {
                    shareDialog.dismiss();
                }
            }
        }
    }

    /**
     * 分享到微博监听器
     */
    private class ShareWeiboClickListener implements View.OnClickListener {

        private final ShareEntity shareEntity;
        private final Context context;

        public ShareWeiboClickListener(ShareEntity shareEntity, Context context) {
            this.shareEntity = shareEntity;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (1 == shareEntity.getClickReportBI() && !shareEntity.getBusinessID().isEmpty()) {
                HiAnalyticsControl.onEvent(currentContext, "click events",
                        "click share_wb_" + shareEntity.getBusinessID());
            }
            final Intent intent = new Intent();
            intent.setClass(context, ShareNewActivity.class);
            if (1 == shareEntity.getSuccessClickReportBI()) {
                intent.putExtra("shareType",
                        "get sharesuccess_wb_" + shareEntity.getBusinessID());
            }
            intent.putExtra("share", shareEntity);
            startActivityForResult(intent, 2);
            if (shareDialog != null && shareDialog.isShowing() && !shareEntity.isNative()) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * Handles back key-down events on the overlay web view, skipping the entries that
     * Utils.goBackStepForSkipLoginUrl counts. Example: a count of 3 goes back three pages when the
     * history allows it; otherwise the overlay is hidden.
     */
    private class WebViewBackKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean result = false;
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                WebView webView = (WebView) v;
                if (webView.canGoBack()) {    // 当webview不是处于第一页面时，返回上一个页面
                    WebBackForwardList myWebBackForwardList = webView.copyBackForwardList();
                    if (myWebBackForwardList != null && myWebBackForwardList.getCurrentIndex() > 0) {
                        int urlCount = Utils.goBackStepForSkipLoginUrl(myWebBackForwardList);
                        // A count of 1 falls through to a plain goBack. Other counts jump in one
                        // step or hide the overlay, and return early.
                        if (1 != urlCount) {
                            if (webView.canGoBackOrForward((-urlCount))) {
                                webView.goBackOrForward((-urlCount));
                                result = true;
                            } else {
                                Logger.e("JallevioWapActivity", "abc click webview back 1 calls showFloatAd");
                                hideWebView(singleWebView, closeWebViewButton,
                                        (HomeFragment) fragments.get(0));
                                result = true;
                            }
                            return result;
                        }
                    }
                    webView.goBack();
                } else {
                    Logger.e("JallevioWapActivity", "abc click webview back 2 calls showFloatAd");
                    hideWebView(singleWebView, closeWebViewButton, (HomeFragment) fragments.get(0));
                }

                result = true;
            }
            return result;
        }
    }
}
