/*
 * Hosts the app's main screen: a ViewPager of tab fragments (home, category, discovery, cart,
 * mine, plus a preload page) whose list position is also the tab index that the rest of the class
 * uses. initFragments builds that list through createTabFragment, and the shared static
 * currentTabIndex decides which fragment gets visibility, badge, login and ads calls. An upgrade
 * check runs first. Its callback then posts showGroupAds after 800 ms, and until that happens,
 * group-ads requests wait in a queue. Activity and permission results are routed by request code.
 * A connectivity receiver toggles a no-network stub and tells the React Native host when the
 * network returns.
 */
package com.jallevio.client.base.fragment;

import com.jallevio.client.utils.UIUtils;
import unnamed.ViewUtils3;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.GetTemplateInfoABResp;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.huawei.jallevio.data.manager.GroupMarketingAdsDialogManager;
import com.huawei.jallevio.data.manager.HomeManager;
import com.huawei.jallevio.data.manager.PayManager;
import com.huawei.jallevio.data.manager.ScanCodeLoginManager;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.CodeValuePlatform;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.cart.fragment.CartReactFragment;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.storage.entities.StartActivityEventEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeDeviceService;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.service.component.in.live.IComponentLive;
import com.jallevio.client.framework.service.component.in.mine.IComponentMine;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.adapter.FragmentViewPagerAdapter;
import com.jallevio.client.framework.view.base.JallevioViewPager;
import com.jallevio.client.home.fragment.BpPreloadFragment;
import com.jallevio.client.home.fragment.CategoryReactFragment;
import com.jallevio.client.home.fragment.DiscoveryReactFragment;
import com.jallevio.client.home.fragment.MainPagesReactFragment;
import com.jallevio.client.home.fragment.MineReactFragment;
import com.jallevio.client.home.view.NavigationBar;
import com.jallevio.client.login.utils.VerifyLoginSecUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.rn.multibundle.RnModule;
import com.jallevio.client.rn.utils.RnUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import unnamed.ActivityHost;
import unnamed.AndroidVersion;
import com.jallevio.client.init.function.GrsInit;
import unnamed.BadgeUtils;
import unnamed.BundleReader;
import unnamed.DeviceUtils;
import unnamed.FragmentHostActivity;
import unnamed.GifController;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.AppGlobals;
import unnamed.LoginChecker;
import unnamed.LoginComponentUtils;
import unnamed.DialogController2;
import unnamed.LoginDialogHost;
import unnamed.LoginUtils;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.PermissionPrompt;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import com.facebook.react.ReactDelegate;
import unnamed.RotationAnimator;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import unnamed.MarketDialogHelper;
import com.jallevio.client.framework.scan.ScanHelper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.StrategyCache;
import unnamed.TabHost;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;
import unnamed.AppUtils2;

/**
 * 主页面，由5个tab标签组成，包括首页，分类，发现，购物车，和我的
 *
 */
public class JallevioWapActivityBase extends RnBaseActivity implements TabHost,
    ActivityHost, LoginDialogHost, ReactNativeDeviceService.IShowMode, FragmentHostActivity {
    /**
     * AspectJ static join-point records built once in the static initializer. onCreate and
     * onDestroy wrap each one in a runtime join point for PageMonitorAspect.
     */
    public static JoinPoint.StaticPart onDestroyJoinPoint;
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static boolean isAppStarted;
    /**
     * Static, so every instance of this activity reads and writes one shared value and it outlives
     * any single instance. readIntentExtras sets it from the intent, and the ads, visibility and
     * badge logic compare against it.
     */
    public static int currentTabIndex;

    /**
     * Tag strings that clearTags empties and then drops.
     */
    public List<String> tagList;
    public SharedPerformanceManager sharedPrefs;
    public FragmentViewPagerAdapter pagerAdapter;
    /**
     * Helper for the overlay web view on tabContainer. getTabHelper refreshes this field from the
     * view tag each time it is called, so read it through that method rather than directly.
     */
    public FragmentWebViewController tabHelper;
    public int categoryIndex;
    public String targetUrl;
    public GroupMarketingAdsDialogManager groupAdsDialogManager;
    /**
     * Set by showGroupAds from the flag the upgrade callback passes in. showHomePageOtherAds
     * consumes it and always resets it to false afterwards.
     */
    public boolean upgradeShown;
    public boolean adsLoaded;
    public RelativeLayout tabContainer;
    public HomeManager homeManager;
    public RelativeLayout contentLayout;
    public boolean homeLoaded;
    public View statusBarSpacer;
    public String fromPage;
    public View headerView;
    public JallevioViewPager viewPager;
    public LinearLayout bottomLayout;
    public RotationAnimator animator;
    public TabInfo homeTabInfo;
    public int screenWidth;
    public FragmentManager fragmentManager;
    public int startTabIndex;
    public TabInfo categoryTabInfo;
    public int shortIndex;
    public TabInfo discoveryTabInfo;
    public String shortUrl;
    public TabInfo mineTabInfo;
    public Context context;
    public boolean isTombStyle;
    public Dialog dialog;
    public View rootView;
    public String homePageId;
    public ViewStub noNetStub;
    public String minePageId;
    public NavigationBar navigationBar;
    /**
     * Gate for group-ads dialogs. checkUpgrade clears it and showGroupAds sets it. While it is
     * false, showGroupAdsDialog only queues the request.
     */
    public boolean groupAdsReady;
    public PayManager payManager;
    public boolean mineAdsShown;
    public boolean isLandscape;
    public PermissionPrompt permissionPrompt;

    /**
     * Listener for dialog visibility changes; it mirrors what it receives into isDialogShowing.
     */
    public IActivityDialogShowChangeListener dialogShowChangeListener = new IActivityDialogShowChangeListener() {
        @Override
        public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialogInterface) {
            JallevioWapActivityBase.this.isDialogShowing = isShow;
        }
    };
    public boolean isDialogShowing = false;
    public boolean resumed = false;
    public String pendingUrl = null;
    /**
     * Three states: null means the value was never set, and refreshNavigationBar then does
     * nothing. isUpgradeFlagTrue reads null as false.
     */
    public Boolean upgradeFlag = null;
    public boolean isRecreated = false;
    public Handler workHandler = null;
    /**
     * Bound to the thread that builds the activity. It carries the 800 ms group-dialog delay and
     * the delayed tab append, and releaseHandlers clears both.
     */
    public Handler mainHandler = new Handler();
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always falls outside the 2000 ms window.
     */
    public long lastBackTime = 0L;
    /**
     * Index equals tab position: 0 home, 1 category, 2 discovery, 3 cart, 4 mine, 5 preload.
     * FragmentViewPagerAdapter receives this same list instance, so adding to or clearing the list
     * changes what the adapter sees.
     */
    public List<AbstractFragment> fragments = new ArrayList<>();
    /**
     * True after the receiver saw the network drop. It makes handleNetworkConnected show the
     * restore toast and handleNotifyRn run a background login, and the receiver clears it only
     * after both have run.
     */
    public boolean wasOffline = false;
    public int lastTabIndex = 0;
    public int tabScrollState = 0;
    public boolean tabSwitched = false;
    public boolean paused = false;
    /**
     * Per-key shown flags for ads slots. resetTabVisibility clears keys 1–3, and
     * showHomePageOtherAds sets keys 3 and 1.
     */
    public SparseBooleanArray adsStates = new SparseBooleanArray();
    public boolean shouldJumpToUserCenter = false;
    public boolean needResumeWebView = false;
    public boolean adsDisabled = false;
    /**
     * Set once the double back press commits to exit. After that, upgradeInfo ignores any further
     * upgrade results.
     */
    public boolean isExiting = false;
    public boolean finishOnExit = false;
    public boolean needAnimate = false;
    public boolean homeAdsPending = false;
    public boolean homeAdsShown = false;
    public int selectedTab = -1;
    public AccountReceiver accountReceiver = null;
    public boolean networkLost = false;
    /**
     * Holds group-ads request sources that arrive while groupAdsReady is false. It is a concurrent
     * queue because callers may add entries off the main thread.
     */
    public ConcurrentLinkedQueue<Integer> queue = new ConcurrentLinkedQueue<>();
    public int retryCount = 0;
    /**
     * State that JallevioWapActivity keeps for itself.
     */
    public int lastTab;
    public boolean needRefresh;
    public View emptyView;
    public boolean tabLocked;
    public boolean networkRestored;
    public boolean needRedirect;
    public boolean initPending;
    public int currentOrientation;
    public BroadcastReceiver connectivityReceiver = new SafeBroadcastReceiver() {
        // Reacts only to the connectivity-change action and checks availability itself instead of
        // trusting extras in the broadcast.
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            LogManager.LogFacade.info("JallevioWapActivityBase", "onReceiveMsg ");
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (AppUtils2.isNetworkAvailable(context)) {
                    LogManager.LogFacade.info("JallevioWapActivityBase", "onReceiveMsg has network start-abc");
                    // handleNotifyRn checks networkLost and wasOffline itself, so it must run
                    // before both flags are reset below. handleNetworkConnected also reads
                    // wasOffline to decide on the restore toast.
                    if (networkLost) {
                        handleNotifyRn();
                    }
                    handleNetworkConnected();
                    networkLost = false;
                    wasOffline = false;
                } else {
                    networkLost = true;
                    LogManager.LogFacade.info("JallevioWapActivityBase", "onReceiveMsg noNetLayout:");
                    wasOffline = true;
                    if (noNetStub != null) {
                        // A ViewStub has a parent only until its first inflate, so this test
                        // inflates the no-network layout exactly once. Later losses just make it
                        // visible again.
                        if (noNetStub.getParent() != null) {
                            noNetStub.setLayoutResource(R.layout.no_net_layout);
                            noNetStub.inflate();
                        }
                        // After inflation, setting the stub's visibility applies to the inflated
                        // layout. The tag marks that the no-network view is currently shown, and
                        // handleNetworkConnected resets it to FALSE.
                        noNetStub.setVisibility(View.VISIBLE);
                        RelativeLayout mainView = findViewById(R.id.rl_main);
                        // While offline, tapping the main layout opens the system settings screen.
                        setNoNetClickListener(mainView);
                        noNetStub.setTag(Boolean.TRUE);
                    }
                }
            }
        }
    };
    public Runnable euidCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing after a recreation, so the login-state cleanup and the cart request
            // happen once per fresh launch.
            if (!JallevioWapActivityBase.this.isRecreated) {
                // Outside visitor mode, a missing login means any stored encrypted euid is blanked
                // and the cached user info is cleared before the cart count is reloaded.
                if (!LoginChecker.isVisitorMode() && !LoginUtils.isUpLoggedIn(JallevioWapActivityBase.this.context)) {
                    if (!BaseUtils.isBlankString(JallevioWapActivityBase.this.sharedPrefs.getEncryptString("euid", ""))) {
                        JallevioWapActivityBase.this.sharedPrefs.putEncryptedString("euid", "");
                    }
                    LoginUtils.clearUserInfo(SharedPerformanceManager.getInstance(JallevioWapActivityBase.this.context));
                }
                // Always reached on a non-recreated start. The true argument lets
                // CartNumberManager start from its cached count.
                JallevioWapActivityBase.this.requestCartNum(true);
            }
        }
    };
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closes the overlay web view against the home fragment at index 0, and only when at
            // least one fragment exists.
            if (!AppUtils2.isListEmpty(JallevioWapActivityBase.this.fragments)) {
                FragmentWebViewController helper = JallevioWapActivityBase.this.getTabHelper();
                JallevioWapActivityBase jallevioWap = JallevioWapActivityBase.this;
                helper.closeWebView(jallevioWap.viewPager, jallevioWap.navigationBar, jallevioWap.fragments.get(0));
            }
        }
    };
    public final CommonCallBack upgradeCallBack = new CommonCallBack() {
        @Override
        public void dialogListener(boolean hasDialog) {
            LogManager.LogFacade.info("JallevioWapActivityBase", "upgrade dialogListener isShow: " + hasDialog);
            if (!hasDialog) {
                JallevioWapActivityBase.this.scheduleGroupDialog(true);
            }
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(hasDialog, null);
        }

        @Override
        public void upgradeInfo(Object info, boolean hasUpgrade) {
            LogManager.LogFacade.info("JallevioWapActivityBase",
                "onSuccess " + JallevioWapActivityBase.this.adsDisabled + " " + JallevioWapActivityBase.this.isExiting);
            // A null info or a no-upgrade result schedules group ads with false. When an upgrade
            // exists, only the update dialog is shown here.
            if (!JallevioWapActivityBase.this.isExiting) {
                if (info == null) {
                    JallevioWapActivityBase.this.scheduleGroupDialog(false);
                } else if (hasUpgrade) {
                    IComponent componentUpdate = VMRouter.navigation("/component_upgrade/upgrade");
                    if (componentUpdate instanceof IComponentUpgrade) {
                        ((IComponentUpgrade) componentUpdate).showUpdateDialog(JallevioWapActivityBase.this, info);
                    }
                } else {
                    scheduleGroupDialog(false);
                }
            }
        }

        @Override
        public void onFail(int errCode, String message) {
            // A failed version check still lets group ads run, so a network error does not
            // suppress them.
            scheduleGroupDialog(false);
        }
    };

    static {
        // Must run before any instance exists, because onCreate and onDestroy dereference the join
        // points built here.
        initJoinPoints();
        isAppStarted = false;
        currentTabIndex = 0;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("JallevioWapActivityBase.java", JallevioWapActivityBase.class);
        // The signature records describe onCreate and onDestroy of this class. The trailing
        // numbers are passed through to the records as they stand.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.base.fragment.JallevioWapActivityBase", "android.os.Bundle", "arg0", "", "void"), 425);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.base.fragment.JallevioWapActivityBase", "", "", "", "void"), 2273);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogManager.LogFacade.info("JallevioWapActivityBase", "onActivityResult");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitoring aspect is notified before the superclass onCreate runs, so it sees the
        // page before any base-class setup.
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(point);
        super.onCreate(savedInstanceState);
        LogManager.LogFacade.info("JallevioWapActivityBase", "onCreate");
    }

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(point);
        super.onDestroy();
        // Releases dialogs and callbacks that outlive the activity. The callback key 5 matches the
        // registerCallBack(5, ...) call in checkUpgrade.
        VerifyLoginSecUtils.getInstance().dismissDialog();
        IComponent componentUpdate = VMRouter.navigation("/component_upgrade/upgrade");
        if (componentUpdate instanceof IComponentUpgrade) {
            ((IComponentUpgrade) componentUpdate).unRegisterCallBack(5);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.LogFacade.info("JallevioWapActivityBase", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.LogFacade.info("JallevioWapActivityBase", "onResume");
    }

    public void scheduleGroupDialog(final boolean flag) {
        LogManager.LogFacade.info("JallevioWapActivityBase", "upgrade openHotAndGroupDialog flag: " + flag);
        // The 800 ms delay lets the upgrade dialog state settle before ads are considered.
        // releaseHandlers cancels the delayed call if the activity is torn down first.
        this.mainHandler.postDelayed(() -> showGroupAds(flag), 800L);
    }

    public void switchGifTab(int from, int to) {
        LogManager.LogFacade.info("JallevioWapActivityBase", "processGif lastTab:" + from + " currentTab:" + to);
        // Both indexes must be valid fragment positions. Only fragments that implement
        // GifController are told to stop or start, so other tabs are skipped silently.
        AbstractFragment oldFragment = this.fragments.get(from);
        if (oldFragment instanceof GifController) {
            ((GifController) oldFragment).stopGif();
        }
        AbstractFragment newFragment = this.fragments.get(to);
        if (newFragment instanceof GifController) {
            ((GifController) newFragment).startGif();
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing by request code. 3 records an account flag, 33 starts a scan on RESULT_OK (-1)
        // once camera permission is held, 243 goes to VerifyLoginSecUtils, 10001 goes to the mine
        // fragment, 10002 handles a scan result, and any other code goes to the React Native host.
        if (requestCode == 3) {
            SharedPerformanceManager.getInstance(this.context).putBoolean("FROPM_ACCOUNT", true);
        } else if (requestCode != 33) {
            if (requestCode != 243) {
                if (requestCode != 10001) {
                    if (requestCode != 10002) {
                        dispatchToRnActivityResult(requestCode, resultCode, data);
                    } else if (data != null) {
                        if (ScanHelper.getInstance().isScanPermission(data)) {
                            // When the scan result reports a missing permission, storage
                            // permission is requested with code 272, and handlePermissionResult
                            // finishes that flow. Otherwise the data is treated as a scan-login
                            // result.
                            PermissionUtils.checkAndRequestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", 272);
                        } else {
                            new ScanCodeLoginManager(this.context).dealScanResult(data);
                        }
                    }
                } else {
                    onFragmentActivityResult(requestCode, resultCode, data);
                }
            } else {
                VerifyLoginSecUtils.getInstance().onActivityResult(this, resultCode, data, null);
            }

        } else if (-1 == resultCode && PermissionUtils.checkAndRequestPermission(this, "android.permission.CAMERA", 96)) {
            ScanHelper.getInstance().startScan(this);
        }
    }

    public void dispatchToRnActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the React context of the local host registered as "cp". That host
        // must already exist, since the call chain has no null checks.
        JallevioRnManager.getInstance().getLocalHostByName("cp").getReactContext().onActivityResult(this, requestCode, resultCode, data);
    }

    public void onFragmentActivityResult(int requestCode, int resultCode, Intent data) {
        // Index 4 is the mine tab. The intent is wrapped in SafeIntent before the fragment reads
        // it. Request code 10001 reaches here, and openShortcutIntent also uses that code.
        if (CommonUtils.isValidIndex(this.fragments, 4)) {
            AbstractFragment fragment = this.fragments.get(4);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, new SafeIntent(data));
            }
        }
    }

    public void onLoginEvent(LoginEventEntity data) {
        try {
            int pageNum = data.obtainPageNum();
            // Page 20 records the address-manager URL and then notifies the mine fragment with 20.
            // Page 102 starts a native login with request code 44. Any other page is forwarded as
            // 4, and only when the mine tab is current.
            if (pageNum == 20) {
                BaseUtils.recordPageUrl(20, URLConstants.getAddressManagerUrl());
                notifyFragmentLogin(pageNum);
            } else if (pageNum == 102) {
                LogManager.LogFacade.error("JallevioWapActivityBase", "lottery_draw calls accManager");
                LoginComponentUtils.nativeLoginForResult(this.context, 44);
            } else if (4 == this.viewPager.getCurrentItem()) {
                notifyFragmentLogin(4);
            }
        } catch (RuntimeException e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "error2 ");
        } catch (Exception e3) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "Exception in handler LOGIN_CALLBACK , e is : com.jallevio.client.base.fragment.JallevioWapActivity#doLoginCallbackEvent");
        }
    }

    /**
     * Saturation 0 turns the whole window gray. The paint's filter applies to the decor view's
     * layer.
     */
    public void setGrayscale() {
        // Setting the layer type on the decor view with this paint makes every child render
        // through the zero-saturation filter.
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void checkUpgrade() {
        // Blocks group ads until the upgrade callback fires. Requests made in between wait in the
        // queue.
        this.groupAdsReady = false;
        IComponent componentUpdate = VMRouter.navigation("/component_upgrade/upgrade");
        if (componentUpdate instanceof IComponentUpgrade) {
            IComponentUpgrade comUpgrade = (IComponentUpgrade) componentUpdate;
            // Registering before checkVersion ensures the callback is in place when the result
            // comes back. onDestroy removes it under the same key.
            comUpgrade.registerCallBack(5, this.upgradeCallBack);
            comUpgrade.checkVersion(this, 5);
        }
    }

    public void saveLiveBbdConfig(Object obj) {
        // The config object is handed on unchanged to the live component, if the router returns
        // one.
        IComponent componentUpdate = VMRouter.navigation("/component_live/live");
        if (componentUpdate instanceof IComponentLive) {
            ((IComponentLive) componentUpdate).saveBackBbdConfig(obj);
        }
    }

    public void onHideTab(StartActivityEventEntity data) {
        try {
            // Reads "url" from the event's bundle. Without it the event is dropped. With it, the
            // URL opens in SinglePageActivity instead of a tab.
            String url = new BundleReader(data.getData()).getString("url");
            if (url == null) {
                LogManager.LogFacade.debug("JallevioWapActivityBase", "TAB_HIDE Data or url is null!");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.setClass(this, SinglePageActivity.class);
            startActivity(intent);
        } catch (RuntimeException e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "error5 ");
        } catch (Exception e3) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "Exception in JallevioWapActivity.eventHide");
        }
    }

    public void selectCategoryTab() {
        try {
            // tabSwitched records that the change came from code. The catch also covers a
            // viewPager that releaseResources has already set to null.
            this.viewPager.setCurrentItem(1);
            this.tabSwitched = true;
        } catch (Exception e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#tabCategory");
        }
    }

    public void selectLocalChannel() {
        try {
            this.viewPager.setCurrentItem(2);
            this.tabSwitched = true;
        } catch (Exception e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#localContentChannel");
        }
    }

    public void showPermissionHelper() {
        // The prompt is created lazily, once per activity, and shown only to a logged-in user
        // outside visitor mode when the prompt itself says it should appear.
        if (!LoginChecker.isVisitorMode()) {
            if (this.permissionPrompt == null) {
                this.permissionPrompt = new PermissionPrompt(this);
            }
            if (LoginUtils.isUserLoggedIn(this.context) && this.permissionPrompt.shouldShow()) {
                this.permissionPrompt.show();
            }

        }
    }

    public void notifyFragmentLogin(int pageNum) {
        // Does nothing until the mine fragment at index 4 exists. This can happen on devices where
        // tabs are appended after a delay.
        if (CommonUtils.isValidIndex(this.fragments, 4)) {
            AbstractFragment fragment = this.fragments.get(4);
            if (fragment != null) {
                fragment.loginEvent(pageNum);
            }
        }
    }

    public void showGroupAds(final boolean upgradeShown) {
        LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showGroupAds  " + upgradeShown);
        // Runs on the main handler after the 800 ms delay. It stores the upgrade flag, opens the
        // gate and replays requests starting with source 0.
        this.upgradeShown = upgradeShown;
        this.groupAdsReady = true;
        showGroupAdsDialog(0);
    }

    public void showGroupAdsDialog(int from) {

        LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showGroupAdsDialog intercept : " + from);
        // Closed gate: the source is queued and handled when showGroupAds reopens it.
        if (!this.groupAdsReady) {
            this.queue.add(from);
            return;
        }  else {
            showGroupAdsDialogFrom(from);
        }
        // Each call handles at most one queued entry and then recurses, so the queue drains fully
        // in FIFO order. Example: queue [1, 2] and showGroupAdsDialog(0) handle 0, then 1, then 2,
        // and stop at the null poll.
        Integer poll = this.queue.poll();
        if (poll != null) {
            showGroupAdsDialog(poll);
        }
    }

    public void showGroupAdsDialogFrom(int from) {
        LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showGroupAdsDialog from : " + from);
        // Passed to queryGroupAdsShowDialog. For sources 0 and 2 it stays true even when the user
        // is on the home tab rather than mine.
        boolean mine = true;
        switch (from) {
            case 0:
                // Source 0 only proceeds on the home tab's first page or on the mine tab.
                if (!isOnMineOrHome()) {
                    LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showGroupAdsDialog from case 0 return");
                    return;
                }
                break;
            case 1:
                // Source 1 also requires ads to be enabled and the gate open. It is tagged as mine
                // only when the mine tab is current, and in that case mineAdsShown is recorded.
                if (isGroupAdsBlocked()) {
                    return;
                }
                if (currentTabIndex == 4) {
                    LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showGroupAdsDialog from case 1  TAB_INDEX_MINE");
                    this.mineAdsShown = true;
                } else {
                    mine = false;
                }
                break;
            case 2:
                // Source 2 records mineAdsShown before the location check, so the flag is set even
                // if the request is later rejected.
                if (currentTabIndex == 4) {
                    LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showGroupAdsDialog from case 1  TAB_INDEX_MINE");
                    this.mineAdsShown = true;
                }
                if (!isOnMineOrHome()) {
                    LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showGroupAdsDialog from case " + from + "return");
                    return;
                }
                break;
            case 3:
                mine = false;
                if (!isOnMineOrHome()) {
                    LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showGroupAdsDialog from case " + from + "return");
                    return;
                }
                break;
            case 4:
                // Source 4 shows the manager's dialog directly and skips the query below.
                if (this.groupAdsDialogManager != null) {
                    this.groupAdsDialogManager.showDialog();
                }
                mine = false;
                break;
            default:
                mine = false;
                break;
        }
        // Example: source 3 on the mine tab passes the location check and queries with mine=false.
        if (this.groupAdsDialogManager != null && from != 4) {
            this.groupAdsDialogManager.queryGroupAdsShowDialog(mine, from);
        }
    }

    public AbstractFragment createCategoryTab(Map<String, Object> params, Class<?> clz) {

        String categoryRelatedPage;

        Bundle categoryArgs = new Bundle();
        // Page id comes from tab info when present, otherwise from the cached A/B page id. An
        // empty cache becomes "" so the argument is never null.
        if (this.categoryTabInfo != null) {
            categoryRelatedPage = this.categoryTabInfo.getRelatedPage();
        } else {
            categoryRelatedPage = ABTestManager.getInstance().getCachedPageId("category");
            if (TextUtils.isEmpty(categoryRelatedPage)) {
                categoryRelatedPage = "";
            }
        }
        categoryArgs.putString("pageId", categoryRelatedPage);
        categoryArgs.putString("abTest", StrategyCache.getStrategiesByPageType("category"));

        return CategoryReactFragment.newInstance(categoryArgs);
    }

    public AbstractFragment createDiscoveryTab(Map<String, Object> params, Class<?> clz) {
        AbstractFragment abstractFragment = null;

        // The React discovery fragment uses the tab-info page. Any other class goes through the
        // "/discoverNew" route with the pending flag set first. A route result that is not an
        // AbstractFragment yields null.
        if (DiscoveryReactFragment.class == clz) {
            String relatedPage = "";
            if (this.discoveryTabInfo != null) {
                relatedPage = this.discoveryTabInfo.getRelatedPage();
            }
            abstractFragment = createDiscoveryFragment(relatedPage, true);
        } else {
            BaseUtils.setPendingFlag(true);
            Object data = VMRouter.navigation(this, "/discoverNew", "index", params).data;
            if (data instanceof AbstractFragment) {
                abstractFragment = (AbstractFragment) data;
            }
        }
        return abstractFragment;
    }

    public AbstractFragment createBpPreloadFragment() {
        Bundle cartArgs = new Bundle();
        return BpPreloadFragment.newInstance(cartArgs);
    }

    public AbstractFragment createHomeTab() {
        String homePageId;
        Bundle homeArgs = new Bundle();
        // Same precedence as the other tabs: tab info, then the "homepage" A/B cache, then "". The
        // chosen id is kept in homePageId.
        if (this.homeTabInfo != null) {
            homePageId = this.homeTabInfo.getRelatedPage();
        } else {
            homePageId = ABTestManager.getInstance().getCachedPageId("homepage");
            if (!TextUtils.isEmpty(homePageId)) {
                LogManager.LogFacade.info("JallevioWapActivityBase", "createHomePage use cache, start-abc");
            } else {
                LogManager.LogFacade.info("JallevioWapActivityBase", "createHomePage ab not back, start-abc");
                homePageId = "";
            }
        }
        LogManager.LogFacade.info("JallevioWapActivityBase", "createHomePage initialProperties start-abc");
        this.homePageId = homePageId;

        ReactNativeBaseHost homeRnHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
        // Initial properties come from the "cp" host. homeArgs is merged on top, so keys in
        // homeArgs win.
        Bundle homeRnParams = homeRnHost.getInitialProperties(homePageId, this.context, true, null);
        homeRnParams.putAll(homeArgs);
        return MainPagesReactFragment.newInstance(RnModule.HOMEPAGE, homeRnParams);
    }

    public AbstractFragment createTabFragment(FragmentManager fm, Class<?> cls, int tabType) {

        AbstractFragment abstractFragment = null;
        // A fragment already held by the FragmentManager under the class name is reused and
        // nothing new is built. A null class skips the lookup, so tab 3 is always created fresh.
        AbstractFragment existingFragment = cls != null ? findExistingFragment(fm, cls) : null;
        if (existingFragment != null) {
            return existingFragment;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("fragment", Boolean.TRUE);

        // tabType is the tab position. Types 0–5 build home, category, discovery, cart, mine and
        // preload, and any other value returns null after logging.
        switch (tabType) {
            case 0:
                abstractFragment = createHomeTab();
                break;
            case 1:
                abstractFragment = createCategoryTab(params, cls);
                break;
            case 2:
                abstractFragment = createDiscoveryTab(params, cls);
                break;
            case 3:
                abstractFragment = createCartTab(params);
                break;
            case 4:
                abstractFragment = createMineTab(cls);
                // Building the mine tab also tells the React side to refresh the cart, but only
                // for a logged-in user.
                if (LoginUtils.isUserLoggedIn(this)) {
                    VEventSend.getInstance().emitRefreshCartPage();
                }
                break;
            case 5:
                abstractFragment = createBpPreloadFragment();
                break;
            default:
                LogManager.LogFacade.debug("JallevioWapActivityBase", "createTabFragment type=" + tabType);
                break;
        }
        return abstractFragment;
    }

    public AbstractFragment createCartTab(Map<String, Object> params) {
        Bundle cartArgs = new Bundle();
        return CartReactFragment.newInstance(cartArgs);
    }

    public void handleNetworkConnected() {
        LogManager.LogFacade.debug("JallevioWapActivityBase", "handleNetworkConnected");
        // Posts a user-center refresh, hides the no-network view, and shows the restore toast only
        // when the connection is coming back after an outage seen by the receiver.
        UserCenterRefreshEvent refreshEvent = new UserCenterRefreshEvent();
        EventBus.getDefault().post(refreshEvent);
        if (this.noNetStub != null) {
            this.noNetStub.setVisibility(View.GONE);
            this.noNetStub.setTag(Boolean.FALSE);
        }
        if (this.wasOffline) {
            LogManager.LogFacade.info("JallevioWapActivityBase", "mReceiver network restore");
            new ShowToastEventEntity(53).sendToTarget();
        }

    }

    public ReactNativeBaseHost getHost() {
        return this.mHost;
    }

    public void handleNotifyRn() {

        // Runs only after a recorded loss. When an A/B result is already cached or the A/B state
        // is SUCCESS, React is notified at once with an empty payload. Otherwise a fresh "allType"
        // request is made first.
        if (this.networkLost) {
            if (this.wasOffline) {
                // A background login is attempted only when the receiver actually saw the outage.
                LoginComponentUtils.backgroundLogin(this, "netWork change");
            }
            if (BaseUtils.isNotEmpty(ABTestManager.getInstance().getCachedAbInfo())) {
                LogManager.LogFacade.info("JallevioWapActivityBase", "handleNotifyRn has cache start-abc");
                this.notifyRnNetworkChange("");
            } else if (ABTestManager.getInstance().getAbState() == IAbRequest.AbState.SUCCESS) {
                this.notifyRnNetworkChange("");
            } else {
                ABTestManager.getInstance().getABTestInfo(new RequestCallback() {
                    @Override
                    public void onFail(int errCode, String message) {
                        LogManager.LogFacade.info("JallevioWapActivityBase", "handleNotifyRn onFail start-abc");
                        // A failed A/B request still notifies React, with an empty payload. A
                        // success carries the response as JSON, and only when it has the expected
                        // response type.
                        notifyRnNetworkChange("");
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        LogManager.LogFacade.info("JallevioWapActivityBase", "handleNotifyRn onSuccess start-abc");
                        if (obj instanceof GetTemplateInfoABResp) {
                            String abResponse = new Gson().toJson(obj);
                            notifyRnNetworkChange(abResponse);
                        }
                    }
                }, "allType");
            }
        }
    }

    public void notifyRnNetworkChange(String abResponse) {
        LogManager.LogFacade.info("JallevioWapActivityBase", "notifyRn start-abc");
        ReactNativeBaseHost reactNativeBaseHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
        // Always reports connected=true, since this path runs only when the network returns.
        RnNotifyJsUtils.getInstance().notifyNetWorkChange(reactNativeBaseHost, true, abResponse);
        VEventSend.getInstance().emitNetworkState(true);

    }

    public void refreshShopCartNum(int type) {
        List<AbstractFragment> list = this.fragments;
        if (list != null && !list.isEmpty()) {
            // The cart count goes to the React home page at index 0 if that is what it holds,
            // otherwise to the React mine page at index 4. The navigation bar badge is updated
            // either way.
            if (this.fragments.get(0) == null || !(this.fragments.get(0) instanceof MainPagesReactFragment)) {
                if (this.fragments.get(4) == null || !(this.fragments.get(4) instanceof MineReactFragment)) {
                    LogManager.LogFacade.info("JallevioWapActivityBase", "refreshShopCartNum, not in rn main page");
                } else {
                    ((MineReactFragment) this.fragments.get(4)).notifyReactCartNum(type);
                }
            } else {
                ((MainPagesReactFragment) this.fragments.get(0)).notifyCartNumChanged(type);
            }
            this.navigationBar.setShopCartNum(type);
        }

    }

    public void configNavigationBar() {
        if (this.navigationBar != null) {
            LogManager.LogFacade.info("JallevioWapActivityBase", "configNavigationBar isFxScreen = " + UIUtils.isFxScreen(this) + ", isLandscape = " + this.isLandscape);

            // Fold screens lay out the bar using the window width and always use the landscape
            // layout. Other screens follow isLandscape.
            if (UIUtils.isFxScreen(this)) {
                this.navigationBar.layoutFoldScreen(BaseUtils.getWindowWidth(this));
                this.navigationBar.refreshLandscape(true);
            } else {
                this.navigationBar.refreshLandscape(this.isLandscape);
            }

            // Keeps the status-bar spacer in step with the bar height after any layout change.
            syncToolbarHeight();
        }
    }

    @Override
    public void tombStyle() {
        this.isTombStyle = true;
    }

    public void openAppMarket() {
        try {
            // Opens the store details page for this app's own package. If no handler can take it,
            // a "no market" toast is shown instead.
            JallevioDialogHelper.openWhitelistUrl(this, "market://details?id=" + getPackageName(), null);
        } catch (Exception e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#intentAndroidMarket");
            ToastUtils.getInstance().showToast(this, getString(R.string.no_android_market));
        }
    }

    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera (96) and storage (272) codes are handled here. Returning false lets the
        // caller handle every other code.
        if (requestCode != 96 && requestCode != 272) {
            return false;
        }
        if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
            // The first storage denial still starts the scanner and records
            // "showPermissionDailog". Later storage denials show the denied dialog. A camera
            // denial always dismisses the dialog and starts the scanner.
            if (requestCode == 272 && !SharedPerformanceManager.getDefaultInstance().getBoolean2("showPermissionDailog", false)) {
                PermissionUtils.dismissPermissionDialog();
                ScanHelper.getInstance().startScan(this);
                SharedPerformanceManager.getDefaultInstance().putBoolean("showPermissionDailog", true);
            } else if (requestCode == 96) {
                PermissionUtils.dismissPermissionDialog();
                ScanHelper.getInstance().startScan(this);
            } else {
                PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, this.mActivityDialogOnDismissListener);
            }
        } else {
            ScanHelper.getInstance().startScan(this);
        }
        return true;
    }

    public void resetTabVisibility() {
        this.adsStates.put(1, false);
        this.adsStates.put(2, false);
        this.adsStates.put(3, false);
    }

    public void setFragmentVisibility(int currentTab, boolean visible) {
        // Ignored unless the given tab is the current one, so background tabs never get visibility
        // hints from here.
        if (currentTabIndex != currentTab) {
            return;
        }
        if (!CommonUtils.isValidIndex(this.fragments, currentTabIndex)) {
            return;
        }
        if (this.fragments.get(currentTabIndex) != null) {
            this.fragments.get(currentTabIndex).setUserVisibleHint(visible);
        }
    }

    public void setCurrentFragmentVisible() {
        if (this.viewPager != null) {
            int tabIndex = currentTabIndex;
            // Only the home (0) and discovery (2) tabs are re-marked visible.
            if (tabIndex == 0 || tabIndex == 2) {
                if (!CommonUtils.isValidIndex(this.fragments, currentTabIndex)) {
                    return;
                }
                AbstractFragment fragment = this.fragments.get(currentTabIndex);
                if (fragment != null) {
                    fragment.setUserVisibleHint(true);
                }
            }
        }
    }

    public void openMessageCenter() {
        try {
            VMPostcard vmPostcard = new VMPostcard("/message/index");
            VMRouter.navigation(this.context, vmPostcard);
        } catch (RuntimeException re) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "error4 ");

        } catch (Exception e3) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "Exception in JallevioWapActivity.eventMsgCenter");
        }
    }

    public void showHomePageOtherAds() {
        LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showHomePageOtherAds ");
        // Requires a home fragment. Ads key 3 is always marked shown. Key 1 is marked shown only
        // when upgradeShown is set, and homeAdsPending is cleared only when both it and
        // homeAdsShown are true.
        if (!AppUtils2.isListEmpty(this.fragments) && this.fragments.get(0) != null) {

            putAdsState(3, true);
            if (!upgradeShown) {
                LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showHomePageOtherAds  upgrade no  show");
            } else {
                LogManager.LogFacade.info("groupDialog", "JallevioWapActivityBase showHomePageOtherAds  upgrade show and dismiss");
                putAdsState(1, true);
                if (this.homeAdsPending && this.homeAdsShown) {
                    this.homeAdsPending = false;
                }
            }
            // Consumes the upgrade flag so a later call does not treat the same upgrade as still
            // shown.
            upgradeShown = false;
        }

    }

    public void showUserCenterPageOtherAds() {
        LogManager.LogFacade.info("groupDialog", "showUserCenterPageOtherAds ");
        this.mineAdsShown = false;
    }

    public void putAdsState(int key, boolean shown) {
        SparseBooleanArray states = this.adsStates;
        // Guarded because the array can be null, even though it is created at construction.
        if (states != null) {
            states.put(key, shown);
        }
    }

    public void handleLoginResult(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // Checks for a RESULT_OK (-1) login whose "loginFrom" extra is 789. A null intent returns
        // early.
        if (789 == data.getIntExtra("loginFrom", 0) && -1 == resultCode) {
            CommonUtils.isValidIndex(this.fragments, 3);
        }
    }

    public void handleActionCode(int actionCode) {
        // Action 32 opens a page for the stored uid (when one is saved), 33 runs the camera check,
        // 44 reloads the overlay web view, and 135 opens feedback through the mine component. Any
        // other code is ignored.
        if (actionCode != 32) {
            if (actionCode != 33) {
                if (actionCode != 44) {
                    if (actionCode == 135) {
                        IComponent componentMine = VMRouter.navigation("/component_mine/mine");
                        if (componentMine instanceof IComponentMine) {
                            ((IComponentMine) componentMine).showFeedBack(this);
                        }
                    }
                } else {
                    this.tabHelper.getWebView(this.tabContainer).reload();
                }
            } else {
                checkCameraPermission();
            }
        } else if (!SharedPerformanceManager.getInstance(this.context).getEncryptString("uid", "").isEmpty()) {
            Bundle userData = new Bundle();
            userData.putString("userId", SharedPerformanceManager.getInstance(this.context).getEncryptString("uid", ""));
            new StartActivityEventEntity(5, 61, userData).sendToTarget();
        }

    }

    public void refreshShoppingCart(int flag) {
        // The mine fragment reloads the personal URL, and the cart count is reset to 0 both in the
        // manager and through an event. A null mine fragment returns before the discovery refresh,
        // while a missing index 4 still lets the discovery refresh run.
        if (CommonUtils.isValidIndex(this.fragments, 4)) {
            AbstractFragment fragment = this.fragments.get(4);
            if (fragment == null) {
                return;
            }
            fragment.refreshPage(URLConstants.getPersonalUrl(), flag);
            CartNumberManager.getInstance().putCartNum(0);
            EventBus.getDefault().post(new ShopCartNumEventEntity(0));

            // Sets the global refresh flag so other screens know to reload.
            AndroidVersion.setNeedRefresh(true);

        }
        refreshDiscoveryPage(flag);
    }

    public void refreshDiscoveryPage(int flag) {
        if (CommonUtils.isValidIndex(this.fragments, 2)) {
            AbstractFragment fragment = this.fragments.get(2);
            if (fragment == null) {
                return;
            }
            fragment.refreshPage("", flag);
        }
    }

    public void openServiceSn() {
        VMPostcard vmPostcard = new VMPostcard("/service/getsn");
        vmPostcard.withBoolean("isInside", true);
        VMRouter.navigation(this, vmPostcard);
    }

    public void checkPrivacyAndCodeRules() {
        // Network routing init and the code-rule update run only when no protocol or privacy
        // prompt is pending.
        if (!checkFirstStart()) {
            GrsInit.init(this);
            CodeValuePlatform.checkToUpdateRules(getApplicationContext());
        }
    }

    public boolean checkFirstStart() {
        SharedPerformanceManager instance = SharedPerformanceManager.getInstance(this);
        boolean noLongerRemind = instance.isNotRemind();
        boolean showProtocol = true;
        // The user counts as first-time unless "not remind" is stored. Example: not-remind true
        // and both sign flags false gives showProtocol=false and stores isFirstStart "0".
        boolean isFirst = !noLongerRemind;
        if (!isFirst && !instance.getBoolean2("need_sign_protocol", false) && !instance.getBoolean2("need_sign_privacy_statement", false)) {
            showProtocol = false;
        }

        if (isFirst) {
            instance.putEncryptedString("isFirstStart", "1");
        } else {
            instance.putEncryptedString("isFirstStart", "0");
        }
        return showProtocol;
    }

    public boolean checkCameraPermission() {
        boolean sessionFlag = BaseUtils.getSessionFlag();
        boolean granted = false;
        // When the session flag is set, the market dialog is shown instead and no scan starts.
        if (sessionFlag) {
            MarketDialogHelper.getInstance().showMarketDialog();
            return false;
        }
        // Returns true only when permission is already held and the scan starts now. Otherwise the
        // request result continues in handlePermissionResult under code 96.
        if (PermissionUtils.checkAndRequestPermission(this, "android.permission.CAMERA", 96)) {
            granted = true;
            ScanHelper.getInstance().startScan(this);
        }
        return granted;

    }

    public void openShortcutIntent() {
        if (isRecreated) {
            return;
        }
        try {
            // Needs readShortcutData to have run, a non-zero index, a URL and built fragments.
            // Logged-out users go through the login-aware starter with code 10001, whose result
            // dispatchActivityResult forwards to the mine fragment.
            if (shortIndex != 0 && !AppUtils2.isListEmpty(this.fragments) && !TextUtils.isEmpty(shortUrl)) {
                if (LoginUtils.isUserLoggedIn(this)) {
                    Intent intent = new Intent(this, SinglePageActivity.class);
                    intent.putExtra("url", shortUrl);
                    startActivity(intent);
                } else {
                    PageUtils.startNativeActivity(shortUrl, this, SinglePageActivity.class, true, 10001);
                }
            }
        } catch (RuntimeException re) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "error6 ");

        } catch (Exception e3) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#shortCutIntent");
        }
    }

    public void readShortcutData() {

        if (getIntent() == null) {
            return;
        }
        try {
            // Missing extras leave index 0 and a null URL, and openShortcutIntent then does
            // nothing. Parcel errors are logged and the earlier values are kept.
            this.shortIndex = getIntent().getIntExtra("short_index", 0);
            this.shortUrl = getIntent().getStringExtra("short_url");
        } catch (BadParcelableException bpe) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#getShortCutData; BadParcelableException");
        } catch (Exception e3) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#getShortCutData; Exception");
        }
    }

    public void saveSkipRemoteDomain(String skipRemoteDomain) {
        // Blank values are not stored. The write goes through the shared instance even though the
        // sharedPrefs field is only used as a presence check.
        if (!BaseUtils.isBlankString(skipRemoteDomain) && this.sharedPrefs != null) {
            SharedPerformanceManager.getInstance(this).putEncryptedString("skipRemoteDomain", skipRemoteDomain);
        }
    }

    @NotNull
    public List<String> getPreferenceKeys() {
        // A new list on each call, so callers may change it freely.
        List<String> keyList = new ArrayList<>();
        keyList.add("skipRemoteDomain");
        keyList.add("PUSH_MSG_SHOW_SECOND");
        keyList.add("IS_OPEN_PUSH_MSG");
        keyList.add("PUSH_MSG_PERSIST_DAY");
        keyList.add("ADRESS_CLIP_INTERVAL");
        keyList.add("prdDetail_shareLinkToMp_buttonList");
        keyList.add("MEMBER_URL");
        keyList.add("WELCOME_GIFTS_URL");
        keyList.add("LIVE_IFRAME_URL");
        keyList.add("APK_LIVE_CACHE_TIME");
        keyList.add("APK_LIVE_MUDU_TIMEOUT");
        return keyList;
    }

    public boolean isGroupAdsBlocked() {
        // Blocked when ads are disabled, when the upgrade gate has not opened, or when the user is
        // off both the home first page and the mine tab.
        return this.adsDisabled || !this.groupAdsReady || !isOnMineOrHome();
    }

    public void readIntentExtras(int startFromOtherPage) {
        if (getIntent() != null) {
            try {
                this.fromPage = getIntent().getStringExtra("from");
                // The tab defaults to 0 (home) when the extra is missing.
                currentTabIndex = getIntent().getIntExtra("tabIndex", 0);
                this.shouldJumpToUserCenter = getIntent().getBooleanExtra("jumpToUserCenter", false);
                LogManager.LogFacade.info("JallevioWapActivityBase", "onCreate mCurrentPage:" + currentTabIndex + " mShouldJumpToUserCenter:" + this.shouldJumpToUserCenter);
            } catch (BadParcelableException e2) {
                LogManager.LogFacade.error("JallevioWapActivityBase", "BadParcelableException:com.jallevio.client.base.fragment.JallevioWapActivity.onCreate");
            } catch (Exception e3) {
                LogManager.LogFacade.error("JallevioWapActivityBase", "Exception:com.jallevio.client.base.fragment.JallevioWapActivity.onCreate");
            }
        }
        // A recreation or a positive start page overrides the intent's tab. Example: after
        // recreation with startFromOtherPage 0, the tab is 0 even if the intent asked for 3.
        if (this.isRecreated || startFromOtherPage > 0) {
            this.startTabIndex = startFromOtherPage;
            currentTabIndex = startFromOtherPage;
        }
        // Spans are removed whenever launch does not land on the home tab.
        if (this.shouldJumpToUserCenter || currentTabIndex != 0) {
            HmiLogControl.removeSpansByE2eId(JallevioFrameworkApplication.getInstance2().getVersionName());
        }
    }

    public void readCategoryIndex(Intent intent) {
        // -1 means no category was requested, and it is the value kept when the intent is null or
        // lacks the extra.
        this.categoryIndex = -1;
        if (intent != null) {
            this.categoryIndex = intent.getIntExtra("categoryIndex", -1);
        }
    }

    public boolean isOnHomeTop() {
        boolean isOnTop = false;
        if (AppUtils2.isListEmpty(this.fragments)) {
            return false;
        }
        // True only when the current tab is 0 and the home fragment is the React main page on its
        // first inner page.
        boolean isHomeFirstChild = (this.fragments.get(0) instanceof MainPagesReactFragment) && ((MainPagesReactFragment) this.fragments.get(0)).getDefaultIndex() == 0;
        if (currentTabIndex == 0 && isHomeFirstChild) {
            isOnTop = true;
        }
        return isOnTop;
    }

    public boolean isOnMineOrHome() {
        return isOnHomeTop() || currentTabIndex == 4;
    }

    public boolean isUpgradeFlagTrue() {
        Boolean upgradeFlag = this.upgradeFlag;
        if (upgradeFlag != null) {
            return upgradeFlag;
        }
        return false;
    }

    public void registerAccountReceiver() {
        this.accountReceiver = new AccountReceiver();
        // Registered at runtime for the account-removal action. unregisterAccountReceiver undoes
        // this.
        IntentFilter accountFilter = new IntentFilter("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        registerReceiver(this.accountReceiver, accountFilter);
    }

    public void unregisterAccountReceiver() {
        AccountReceiver receiver = this.accountReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public void requestCartNum(boolean isLoadCache) {
        LogManager.LogFacade.debug("JallevioWapActivityBase", "getNewNum: ");
        // true lets CartNumberManager use its cached count.
        CartNumberManager.getInstance().getCartNum(this, isLoadCache);
    }

    public void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.connectivityReceiver, filter);
    }

    public void reportTabClick(int pos) {
        // Positions 0–4 map to the five tab labels, and any other position reports an empty label.
        // The index is sent 1-based, so position 3 reports 4 with the cart label.
        List<String> titleList = new ArrayList<>(Arrays.asList("首页", "分类", "发现", "购物车", "我的"));
        String lableText = "";
        if (CommonUtils.isValidIndex(titleList, pos)) {
            lableText = titleList.get(pos);
        }
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100000101", new HiAnalyticsContent(pos + 1, lableText, "1"));

    }

    public void unregisterConnectivityReceiver() {
        try {
            // unregisterReceiver throws if the receiver is not registered, so that case is logged
            // and ignored.
            unregisterReceiver(this.connectivityReceiver);
        } catch (Exception e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "Exception: e = com.jallevio.client.base.fragment.JallevioWapActivity.unregisterConnectivityRecevier");
        }
    }

    public void releaseResources() {
        List<AbstractFragment> list = this.fragments;
        if (list != null) {
            // The adapter holds this same list. Clearing it empties the pager's data before the
            // adapter reference is dropped. The pager itself is kept across a recreation.
            list.clear();
            this.pagerAdapter = null;
            if (!this.isRecreated && this.viewPager != null) {
                this.viewPager = null;
            }
        }
        GroupMarketingAdsDialogManager groupMarketingAdsDialogManager = this.groupAdsDialogManager;
        if (groupMarketingAdsDialogManager != null) {
            groupMarketingAdsDialogManager.onRelease();
            this.groupAdsDialogManager = null;
        }
        dismissDialog();
    }

    public void releaseHandlers() {
        Handler handler = this.workHandler;
        if (handler != null) {
            // Cancels every pending message, including the 800 ms group-dialog post and a delayed
            // tab append.
            handler.removeCallbacksAndMessages(null);
        }
        Handler mainHandler = this.mainHandler;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (this.payManager != null) {
            this.payManager = null;
        }
        CartNumberManager.getInstance().release();
    }

    public void openPendingUrl() {
        PageUtils.startActivityByPrdUrlDefault(this, this.pendingUrl);
        // Sets needAnimate so playEntryAnimation runs once. A transition of 0,0 suppresses the
        // default animation.
        this.needAnimate = true;
        overridePendingTransition(0, 0);
    }

    public void setUnreadBadge(int unreadCount) {
        if (AppUtils2.isListEmpty(this.fragments)) {
            return;
        }
        // The count goes to home, category and discovery, with the home page also told its index
        // changed. The current tab gets it as well, so tabs 0–2 receive it a second time when
        // current.
        if (CommonUtils.isValidIndex(this.fragments, 0)) {
            this.fragments.get(0).setUnreadShow(unreadCount);
            if (this.fragments.get(0) instanceof MainPagesReactFragment) {
                ((MainPagesReactFragment) this.fragments.get(0)).onIndexChanged(unreadCount);
            }
        }
        if (CommonUtils.isValidIndex(this.fragments, 1)) {
            this.fragments.get(1).setUnreadShow(unreadCount);
        }
        if (CommonUtils.isValidIndex(this.fragments, 2)) {
            this.fragments.get(2).setUnreadShow(unreadCount);
        }
        if (CommonUtils.isValidIndex(this.fragments, currentTabIndex)) {
            this.fragments.get(currentTabIndex).setUnreadShow(unreadCount);
        }
    }

    public void handleSplashUrl() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            String splashUrl = intent.getStringExtra("SPLASH_URL");
            // An empty or missing splash URL does nothing. Parcel errors are only logged.
            if (!TextUtils.isEmpty(splashUrl)) {
                PageUtils.startActivityByPrdUrlDefault(this, splashUrl);
            }
        } catch (BadParcelableException bpe) {
            LogManager.LogFacade.warn("JallevioWapActivityBase", "BadParcelableException:");
        } catch (Exception e2) {
            LogManager.LogFacade.warn("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#clickSplash;Exception");
        }
    }

    public void removeUselessSpan() {
        LogManager.LogFacade.info("JallevioWapActivityBase", "removeUselessSpan");
        HmiLogControl.removeSpansByE2eId(JallevioFrameworkApplication.getInstance2().getVersionName());
    }

    public void dismissDialog() {
        Dialog custDialog = this.dialog;
        if (custDialog != null) {
            custDialog.dismiss();
            this.dialog = null;
        }
    }

    public void onBackExit() {

        // Two presses within 2000 ms exit. Example: a toast at t=1000, then a press at t=2500,
        // gives a gap of 1500 and exits. A press at t=3500 only shows the toast again.
        if (System.currentTimeMillis() - this.lastBackTime > 2000) {
            try {
                // The gesture-navigation setting (1) selects the alternate exit hint text.
                if (Settings.Secure.getInt(getContentResolver(), "secure_gesture_navigation", 0) == 1) {
                    ToastUtils.getInstance().showToast(this, R.string.exit_pressed_hw);
                } else {
                    ToastUtils.getInstance().showToast(this, R.string.exit_pressed_again);
                }
                this.lastBackTime = System.currentTimeMillis();
            } catch (Exception e2) {
                LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#exitToast");
            }
        } else {
            // Set first so upgradeInfo ignores any late upgrade result during shutdown.
            this.isExiting = true;
            BadgeUtils.setBadgeNumber(this, 0);
            HiAnalyticsControl.reportHiAnalyticsValue(this, "100000002", new HiAnalyticsContent(2, -1));
            SharedPerformanceManager.clearPreferences(this, "upload_file_maps");
            JallevioFrameworkApplication.getInstance2().onAppResumed();
            // When finishOnExit is set, this activity finishes explicitly before all activities
            // are closed.
            if (this.finishOnExit) {
                finish();
            }
            BaseUtils.finishAllActivities();

        }
    }

    public void reportMemoryEvent(int memory) {
        Map<String, String> errorMap = new HashMap<>();
        // The value is in megabytes and is reported as an app error without a throwable.
        errorMap.put("memoryValue", memory + " MB");
        errorMap.put("exceptionType", "HomePageRecyclerEvent");
        HiAnalyticsControl.reportAgcCrash(null, errorMap);
    }

    public void resumeRnMainPage() {
        List<AbstractFragment> abstractFragments = this.fragments;
        if (abstractFragments != null && abstractFragments.size() > 0) {
            AbstractFragment fragmentInstance = this.fragments.get(0);
            if (fragmentInstance instanceof MainPagesReactFragment) {
                // The home React root is resumed by hand, and only if the home fragment is the
                // React main page with a delegate.
                ReactDelegate delegate = ((MainPagesReactFragment) fragmentInstance).getReactDelegate();
                if (delegate == null) {
                    return;
                }
                delegate.onHostResume();
                RnUtils.forceResumeCurrentActivity(delegate, this);
            }
        }
    }

    public void resumeDeferredPage() {
        // onResume is called on the overlay web view by reflection. The flag is cleared only on
        // success, so a missing helper or a reflection error leaves it set for the next attempt.
        if (this.needResumeWebView) {
            try {
                if (this.tabHelper != null) {
                    this.tabHelper.getWebView(this.tabContainer).getClass().getMethod("onResume").invoke(this.tabHelper.getWebView(this.tabContainer), (Object[]) null);
                    this.needResumeWebView = false;
                }
            } catch (IllegalAccessException e1) {
                LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#onResume; IllegalAccessException");
            } catch (InvocationTargetException e2) {
                LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#onResume; InvocationTargetException");
            } catch (NoSuchMethodException e3) {
                LogManager.LogFacade.error("JallevioWapActivityBase", "com.jallevio.client.base.fragment.JallevioWapActivity#onResume; NoSuchMethodException");
            }
        }
    }

    public void clearTags() {
        List<String> list = this.tagList;
        if (list != null) {
            list.clear();
            this.tagList = null;
        }
    }

    public void selectCartTab() {
        try {
            this.viewPager.setCurrentItem(3);
            this.tabSwitched = true;
        } catch (Exception e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "Exception in handler TAB_INDEX_SHOPCART , e is : com.jallevio.client.base.fragment.JallevioWapActivity.tabShopcart");
        }
    }

    public void selectMineTab() {
        try {
            this.viewPager.setCurrentItem(4);
            this.tabSwitched = true;
        } catch (Exception e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "Exception in handler TAB_USERCENTER , e is : com.jallevio.client.base.fragment.JallevioWapActivity.tabUsercenter");
        }
    }

    public void selectHomeTab() {
        try {
            // Already on home: the pager and tabSwitched are left untouched.
            if (this.viewPager.getCurrentItem() != 0) {
                this.viewPager.setCurrentItem(0);
                this.tabSwitched = true;
            }
        } catch (Exception e2) {
            LogManager.LogFacade.error("JallevioWapActivityBase", "Exception in handler TAB_INDEX , e is : com.jallevio.client.base.fragment.JallevioWapActivity#tabIndex");
        }
    }

    public <T> void updateHomeFragment(T config) {
        if (!AppUtils2.isListEmpty(this.fragments) && this.fragments.get(0) != null && (this.fragments.get(0) instanceof MainPagesReactFragment)) {
            MainPagesReactFragment fragment = (MainPagesReactFragment) this.fragments.get(0);
            // A visible home page applies the config at once. Otherwise it is stored for the
            // fragment to use later.
            if (fragment.isVisible()) {
                fragment.applySystemConfig(config);
            } else {
                fragment.setSystemConfig(config);
            }
        }
    }

    public void parseTombStyle(BundleReader config) {
        // A missing "tombStyle" key reads as false, and then the grayscale filter is not applied.
        this.isTombStyle = config.getBoolean("tombStyle");
        if (this.isTombStyle) {
            setGrayscale();
        }
    }

    public void playEntryAnimation() {
        // Runs only once per openPendingUrl, because the flag is cleared after the rotation
        // (values -90 and 0) is started on tabContainer.
        if (this.needAnimate) {
            this.animator = new RotationAnimator(this, 2);
            this.animator.applyLastRotation(this.tabContainer, -90.0f, 0.0f);
            this.needAnimate = false;
        }
    }

    public void syncToolbarHeight() {
        // Both views must use RelativeLayout params. navigationBar must be non-null, which
        // configNavigationBar checks before calling this.
        if (this.navigationBar.bottomBackground.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.navigationBar.bottomBackground.getLayoutParams();
            if (this.statusBarSpacer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams spacerParams = (RelativeLayout.LayoutParams) this.statusBarSpacer.getLayoutParams();
                spacerParams.height = layoutParams.height;
                this.statusBarSpacer.setLayoutParams(spacerParams);
            }

        }
    }

    // Tabs other than home and mine are appended later on low-performance devices
    public void initFragments() {
        // A fresh list, so indexes are rebuilt from position 0. Home is added first, and only when
        // it was created.
        this.fragments = new ArrayList<>();
        AbstractFragment mainPageTab = createMainPageFragment(this.fragmentManager = getSupportFragmentManager());
        if (mainPageTab != null) {
            mainPageTab.resetShortIndex(this.shortIndex);
            this.fragments.add(mainPageTab);
        }
        AbstractFragment categoryInitialFragment = createCategoryFragment(this.fragmentManager);
        AbstractFragment discoveryInitialFragment = createDiscoverOrWebTab();
        AbstractFragment mineFragment = createMineFragment(this.fragmentManager);
        // 500 ms on special legacy devices and -1 everywhere else. A positive delay defers the
        // appends, and refreshPagerAfterDelay then updates the pager.
        long refreshDelay = DeviceUtils.isSpecialLegacyDevice() ? 500L : -1L;
        Runnable addTabsRunnable = new Runnable() {
            @Override
            public void run() {
                JallevioWapActivityBase.this.fragments.add(categoryInitialFragment);
                JallevioWapActivityBase.this.fragments.add(discoveryInitialFragment);
                // Append order fixes the tab indexes: category 1, discovery 2, cart 3, mine 4,
                // preload 5.
                JallevioWapActivityBase.this.fragments.add(createPlaceholderFragment(JallevioWapActivityBase.this.fragmentManager, 3));
                JallevioWapActivityBase.this.fragments.add(mineFragment);
                JallevioWapActivityBase.this.fragments.add(createTabFragment(JallevioWapActivityBase.this.fragmentManager, BpPreloadFragment.class, 5));
                JallevioWapActivityBase.this.refreshPagerAfterDelay(refreshDelay);
            }
        };
        if (refreshDelay > 0L) {
            this.mainHandler.postDelayed(addTabsRunnable, refreshDelay);
        } else {
            // Without a delay the list is complete before the adapter is created below.
            addTabsRunnable.run();
        }
        this.pagerAdapter = new FragmentViewPagerAdapter(this.fragmentManager, this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 6 keeps all six pages alive rather than destroying off-screen tabs.
        this.viewPager.setOffscreenPageLimit(6);
    }

    public void refreshPagerAfterDelay(long refreshDelay) {
        // With no delay the runnable ran before the adapter existed, so there is nothing to
        // refresh. With a delay the adapter is told about the new pages and the requested tab is
        // selected, with mine winning when the jump flag is set.
        if (refreshDelay > 0) {
            this.pagerAdapter.notifyDataSetChanged();

            if (this.shouldJumpToUserCenter) {
                this.viewPager.setCurrentItem(4);
            } else {
                this.viewPager.setCurrentItem(currentTabIndex);
            }
        }
    }

    public AbstractFragment createDiscoverOrWebTab() {
        AbstractFragment currentFragment;
        // Type "2" with the app's own scheme prefix yields a React discovery page using the URI's
        // pageId. Any other type "2" URL becomes a discoverNew web fragment. A missing tab info or
        // any other type gives the standard React discovery tab.
        if (this.discoveryTabInfo == null || !this.discoveryTabInfo.getRelatedPageType().equals("2")) {
            currentFragment = createDiscoveryFragmentForManager(this.fragmentManager);
        } else if (this.discoveryTabInfo.getRelatedPage().startsWith("jallevio://")) {
            currentFragment = createDiscoveryFragment(getPageIdFromUri(Uri.parse(this.discoveryTabInfo.getRelatedPage())), false);
        } else {
            IComponent componentDiscovery = VMRouter.navigation("/component_discoverNew/discoverNew");
            if (componentDiscovery instanceof IComponentDiscoverNew) {
                currentFragment = (AbstractFragment) ((IComponentDiscoverNew) componentDiscovery).setUrl(this.discoveryTabInfo.getRelatedPage());
            } else {
                currentFragment = null;
            }
        }
        return currentFragment;
    }

    public AbstractFragment createCategoryFragment(FragmentManager fm) {
        return createTabFragment(fm, CategoryReactFragment.class, 1);
    }

    public AbstractFragment createMainPageFragment(FragmentManager fm) {
        return createTabFragment(fm, MainPagesReactFragment.class, 0);
    }

    public AbstractFragment createMineFragment(FragmentManager fm) {
        return createTabFragment(fm, MineReactFragment.class, 4);
    }

    public AbstractFragment createDiscoveryFragmentForManager(FragmentManager fm) {
        return createTabFragment(fm, DiscoveryReactFragment.class, 2);
    }

    public AbstractFragment createPlaceholderFragment(FragmentManager fm, int tabType) {
        // A null class skips the reuse lookup in createTabFragment.
        return createTabFragment(fm, null, tabType);
    }

    public void onCreateLib() {
        JallevioFrameworkApplication.getInstance2().setSkipSplash(true);
        JallevioFrameworkApplication.getInstance2().setLoggedIn(true);
        // 1 is the no-title window feature. It must be requested before any content view is set.
        requestWindowFeature(1);
        if (ViewUtils3.hasHwTint()) {
            ViewUtils3.setTranslucentStatusBar(this, true);
            ViewUtils3.setStatusBarDarkIcons(this, true);
        }
        // In grayscale mode the filter is applied and the tomb style flag is recorded.
        if (ViewUtils3.isRnQingmingMode()) {
            setGrayscale();
            tombStyle();
        }
        this.screenWidth = ViewUtils3.getDeviceWidth(this);
    }

    public boolean isRestrictedMode() {
        return !JallevioFrameworkApplication.getInstance2().hasLaunched();
    }

    public AbstractFragment findExistingFragment(FragmentManager fm, Class<?> clz) {
        // Looks up by the fully qualified class name. A non-AbstractFragment under that tag is
        // treated as absent.
        if (fm.findFragmentByTag(clz.getName()) instanceof AbstractFragment) {
            return (AbstractFragment) fm.findFragmentByTag(clz.getName());
        }
        return null;
    }

    public void setNoNetClickListener(RelativeLayout rlMain) {
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    JallevioWapActivityBase.this.startActivity(intent);
                } catch (Exception e2) {
                    LogManager.LogFacade.error("JallevioWapActivityBase", " sometime will happen !NOP!");
                }
            }
        });
    }

    public AbstractFragment createDiscoveryFragment(String requestedPageId, boolean isFromPageId) {
        Bundle discoveryArgs = new Bundle();

        String pageId = requestedPageId;
        // An empty requested id falls back to the discovery A/B cache. If that is empty too, the
        // requested value is passed on unchanged.
        if (TextUtils.isEmpty(pageId)) {
            String discoveryCachePageId = ABTestManager.getInstance().getCachedPageId("discovery");
            if (!TextUtils.isEmpty(discoveryCachePageId)) {
                pageId = discoveryCachePageId;
            }
        }

        discoveryArgs.putString("pageId", pageId);
        discoveryArgs.putString("abTest", StrategyCache.getStrategiesByPageType("discovery"));
        discoveryArgs.putBoolean("isFromPageId", isFromPageId);
        return DiscoveryReactFragment.newInstance(discoveryArgs);
    }

    public AbstractFragment createMineTab(Class<?> clz) {
        Bundle mineArgs = new Bundle();

        String mineRelatedPage;
        // Tab info first, then the "personal_center" cache, then "". The chosen id is also kept in
        // minePageId.
        if (this.mineTabInfo != null) {
            mineRelatedPage = this.mineTabInfo.getRelatedPage();
        } else {
            mineRelatedPage = ABTestManager.getInstance().getCachedPageId("personal_center");
            if (!TextUtils.isEmpty(mineRelatedPage)) {
                LogManager.LogFacade.info("JallevioWapActivityBase", "createMineTab use cache, start-abc");
            } else {
                LogManager.LogFacade.info("JallevioWapActivityBase", "createMineTab ab not back, start-abc");
                mineRelatedPage = "";
            }
        }
        this.minePageId = mineRelatedPage;
        mineArgs.putString("pageId", mineRelatedPage);
        mineArgs.putString("abTest", StrategyCache.getStrategiesByPageType("personal_center"));
        return MineReactFragment.newInstance(mineArgs);
    }

    public String getPageIdFromUri(Uri uri) {
        Map<String, Object> params = new HashMap<>();
        Set<String> names = SafeUriWrapper.getQueryParameterNamesSafe(uri);
        // Every query parameter is copied into a map before reading "pageId". The result is null
        // when the URI has no such parameter.
        if (names != null && names.size() > 0) {
            for (String name : names) {
                params.put(name, SafeUriWrapper.getQueryParameterSafe(uri, name));
            }
        }
        return (String) params.get("pageId");
    }

    public FragmentWebViewController getTabHelper() {
        // The helper is stored as a view tag on tabContainer and the field mirrors it. A helper is
        // created and tagged only when the tag is missing or has the wrong type.
        if (this.tabContainer.getTag(R.id.red_packet_rain) instanceof FragmentWebViewController) {
            this.tabHelper = (FragmentWebViewController) this.tabContainer.getTag(R.id.red_packet_rain);
        } else {
            this.tabHelper = null;
        }
        if (this.tabHelper == null) {
            FragmentWebViewController helper = this.tabHelper = new FragmentWebViewController(this.closeClickListener);
            this.tabContainer.setTag(R.id.red_packet_rain, helper);
        }
        return this.tabHelper;
    }

    public void refreshNavigationBar(boolean visible) {
        if (this.navigationBar != null && this.upgradeFlag != null) {
            // Fold screens follow the caller. In portrait, a true upgrade flag hides the bar. All
            // other cases follow the caller.
            if (UIUtils.isFxScreen(this)) {
                this.navigationBar.setNavigationVisible(visible);
            } else if (!this.isLandscape && isUpgradeFlagTrue()) {
                this.navigationBar.setNavigationVisible(false);
            } else {
                this.navigationBar.setNavigationVisible(visible);
            }
        }
    }

    @Override
    public boolean isLoginDialogShowing() {
        DialogController2 loginDialogEvent = this.mLogindialogEvent;
        if (loginDialogEvent != null) {
            return loginDialogEvent.isDialogShowing();
        }
        return false;
    }

    public void addHeaderView() {
        LogManager.LogFacade.info("JallevioWapActivityBase", "addHeaderView");
        // Inflated against tabContainer for layout params only (attach false), so it is not added
        // to the hierarchy here.
        this.headerView = getLayoutInflater().inflate(R.layout.home_list_ads, this.tabContainer, false);
    }

    @Override
    public void setCurrentPageId(String pageId, String pageType) {
        super.setCurrentPageId(pageId, pageType);
        LogManager.LogFacade.debug("JallevioWapActivityBase",
            "setCurrentPageId:" + (pageId != null && pageId.equals(mPushCouponToken)));
    }

    @Override
    public void handleUpdateCallBack() {
        // Treats the external update as a shown dialog. This marks the dialog showing and skips
        // scheduling group ads.
        this.upgradeCallBack.dialogListener(true);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass back handling directly and bypasses this class's double-press exit.
        super.onBackPressed();
    }

    @Override
    public int getCurrentTabIndex() {
        return currentTabIndex;
    }
}
