/*
 * Runs a React Native personal page inside a tab fragment and keeps its JS side in step with
 * native state. The fragment fills the launch bundle from encrypted preferences and from the
 * cached page data held by a CPReactHost. It pushes login, cart-count and visibility changes to JS
 * through RnNotifyJsUtils, the communication package and VEventSend. Login events arrive over
 * EventBus, which is registered in onCreateView and unregistered in onDestroy. sendRefreshDelayed
 * posts a message through FragmentHandler, which calls refreshAccountOnReturn half a second later.
 * prefs and handler are assigned in onCreateView, so code that reads them relies on that having
 * run.
 */
package com.jallevio.client.home.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableNativeMap;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.fragment.BaseReactAbstractFragment;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.cache.BaseCacheRequest;
import com.jallevio.client.framework.rn.host.CPReactHost;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.rn.communication.CommunicationPackage;
import com.jallevio.client.rn.multibundle.RnModule;
import com.jallevio.client.rn.utils.RnDataUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import unnamed.LoginTargetProvider;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.login.manager.NativeLoginManager3;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.LogManager;

public class MineReactFragment extends BaseReactAbstractFragment {

    /**
     * The only message code handleRefreshMessage acts on; messages with any other what value are
     * ignored.
     */
    private static final int REFRESH_MESSAGE = 3;

    /**
     * Passed to sendEmptyMessageDelayed, which takes milliseconds, so the refresh runs 500 ms
     * after it is posted.
     */
    private static final int DELAY_SECONDS = 500;

    /**
     * Last cart count sent to JS. Starting at -1 means the first call with any other count gets
     * past the equality check in notifyReactCartNum.
     */
    public int cartNum = -1;

    /**
     * Last visibility pushed to JS. It starts false, so a first call with false sends nothing and
     * a first call with true sends a "coming" notice.
     */
    public boolean userVisible = false;

    /**
     * Stays null until onCreateView, so sendRefreshDelayed does nothing before the view exists.
     */
    public Handler handler;

    public SharedPerformanceManager prefs;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (getActivity() == null) {
                return;
            }
            Window window = getActivity().getWindow();
            if (isVisibleToUser) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(originalStatusBarColor);
            }
        }
        if (userVisible != isVisibleToUser && mHost != null) {
            userVisible = isVisibleToUser;
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("uniqueId", uniqueId);
            RnNotifyJsUtils.getInstance().notifyLeaveOrComing(mHost, isVisibleToUser, false, paramsMap);
            VEventSend.getInstance().emitPageLeaveOrShow(isVisibleToUser, uniqueId);
        }
    }

    /**
     * Read from the window in onViewCreated. A hide that happens before then restores the default
     * zero, which is a fully transparent color.
     */
    public int originalStatusBarColor;

    /**
     * Holds the fragment weakly so a pending delayed message does not keep it alive. If the
     * fragment has been collected, the message is dropped. The no-argument Handler constructor
     * binds to the looper of the creating thread, which is the main thread when built in
     * onCreateView.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<MineReactFragment> fragmentRef;

        public FragmentHandler(MineReactFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            MineReactFragment fragment = fragmentRef.get();
            if (null != fragment) {
                MineReactFragment.dispatchMessage(fragment, msg);
            }
        }
    }

    /**
     * Selects the personal RN module and tab index 4 before the base class builds anything.
     */
    public MineReactFragment() {
        mRnModule = RnModule.PERSONAL;
        mCurrentIndex = 4;
    }

    /**
     * 我的页面构造实例
     * @param bundle bundle对象
     * @return MineReactFragment
     */
    public static MineReactFragment newInstance(Bundle bundle) {
        MineReactFragment fragment = new MineReactFragment();
        fragment.setArguments(bundle);
        ABTestManager.getInstance().getAbReqCallbacks().add(fragment);
        return fragment;
    }

    @Override
    public String getPageType() {
        return "rn_mine";
    }

    @Override
    public void decorateBundle(Bundle launchOptions) {
        String userNick = prefs.getEncryptString("nickName", "");
        if (TextUtils.isEmpty(userNick)) {
            userNick = prefs.getEncryptString("accountName", "");
        }
        LogManager.Printer.i("MineReactFragment", "decorateBundle");
        if (!TextUtils.isEmpty(userNick)) {
            launchOptions.putString("nickName", userNick);
        }
        String accountName = prefs.getEncryptString("userAccount", "");
        if (!TextUtils.isEmpty(accountName)) {
            launchOptions.putString("userAccount", accountName);
        }
        String userImage = prefs.getEncryptString("headPictureURL", "");
        launchOptions.putString("headPictureURL", userImage);
        launchOptions.putInt("firstMessage", prefs.getEncryptInt("firstMessage", 0));
        launchOptions.putInt("firstCart", prefs.getEncryptInt("cartNum", 0));
        launchOptions.putLong("lastPopupTime", prefs.getEncryptLong("last_popup_time", 0L));
        launchOptions.putLong("lastCalendarPopupTime",
                prefs.getEncryptLong("last_calendar_popup_time", 0L));
        launchOptions.putString("uniqueId", uniqueId);

        BaseCacheRequest mineCacheRequest = null;
        if (mHost != null) {
            if (mHost instanceof CPReactHost) {
                LogManager.Printer.e("MineReactFragment", "mHost instanceof CPReactHost");
                mineCacheRequest = ((CPReactHost) mHost).getMineCacheRequest();
            }
        }

        if (mineCacheRequest == null) {
            LogManager.Printer.e("MineReactFragment", "mineCacheRequest null return.");
            return;
        }
        String [] caches = mineCacheRequest.getCaches();
        if (checkCacheValid(caches)) {
            try {
                LogManager.Printer.i("MineReactFragment", "decorateBundle 1:");
                // Only the first cached string is used. It is parsed as a JSON object, turned into
                // a React map and then into a Bundle.
                Bundle mineCache = Arguments.toBundle(RnDataUtil.jsonToReact(new JSONObject(caches[0])));
                launchOptions.putBundle("mineData", mineCache);
            } catch (JSONException e) {
                LogManager.Printer.e("MineReactFragment", "JSONException: decorateBundle");
            } catch (Exception e) {
                LogManager.Printer.e("MineReactFragment", "Exception: decorateBundle");
            }
            LogManager.Printer.i("MineReactFragment", "decorateBundle 2");
        }
    }

    @Override
    public String getSubClass() {
        return "MineReactFragment";
    }

    @Override
    public String getHostName() {
        return "cp";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A millisecond timestamp that tags this instance in launch options and in visibility
        // events. Two fragments created in the same millisecond would share it.
        uniqueId = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; the subscriber methods run on the main thread.
        // A view created again while the fragment lives finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Also read by decorateBundle, onViewCreated and refreshAccountOnReturn.
        prefs = SharedPerformanceManager.getInstance(getActivity());
        handler = new FragmentHandler(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView. Without it, the EventBus would keep
        // delivering login events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        //登录成功
        notifyReactLoginState(true);
        LoginUtils.resetLoginFlags();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass handles the result first; the grant array is then passed to
        // PermissionUtils.
        PermissionUtils.handleEmptyResults(grantResults);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!LoginUtils.queryUpLoginStatus(getContext())) {
            prefs.removeKey("last_popup_time");
            prefs.removeKey("last_calendar_popup_time");
        }
        originalStatusBarColor = getActivity().getWindow().getStatusBarColor();
    }

    public final void handleRefreshMessage(Message msg) {
        // Reached only through FragmentHandler, on the handler's thread.
        if (msg.what == REFRESH_MESSAGE) {
            refreshAccountOnReturn();
        }
    }

    /**
     * 通知rn页面进行年龄填写
     */
    public void notifyBirthdayDialog() {
        LogManager.Printer.i("MineReactFragment", "notifyBirthdayDialog");
        if (mHost != null) {
            try {
                WritableNativeMap params = new WritableNativeMap();
                params.putBoolean("userVisibleHint", true);
                mHost.getCommunicationReactPackage().mModule.nativeCallReactAction(params,
                        "tabCurrent", "tabFragment");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.Printer.i("MineReactFragment", "notifyBirthdayDialog : Exception");
            }
        }
    }

    @Override
    public void setLunchOptions(IAbRequest.AbState abState) {
        if (IAbRequest.AbState.SUCCESS == abState) {
            TabInfo mineTab = ABTestManager.getInstance().getMineTab();
            if (null != mineTab) {
                LogManager.Printer.i("MineReactFragment", "setLunchOptions start-abc pageId: ");
                mPageId = mineTab.getRelatedPage();
                mLaunchOptions.putString("pageId", mPageId);
            } else {
                LogManager.Printer.e("MineReactFragment", "setLunchOptions mineTab null");
            }
        } else if (IAbRequest.AbState.FAILED == abState) {
            mLaunchOptions.putString("pageAlias", "rnBasicPersonalPage");
        } else {
            LogManager.Printer.i("MineReactFragment", "setLunchOptions other state..");
        }
    }

    @Override
    public String getScreenInfo() {
        return "rn_mine";
    }

    @Override
    public IAbRequest.AbState getAbState() {
        return ABTestManager.getInstance().getAbState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity entity) {
        if (entity == null) {
            return;
        }
        int eventFlag = entity.obtainEventFlag();
        if (eventFlag == 104
                || eventFlag == 181) {
            LogManager.Printer.i("MineReactFragment", "sdk 成功退出登录后apk调server让server登出");
            notifyReactLoginState(false);
            SharedPerformanceManager.getDefaultInstance().removeKey("last_popup_time");
            SharedPerformanceManager.getDefaultInstance().removeKey("last_calendar_popup_time");
        }
    }

    /**
     * 通知react购物车数量
     * @param number num
     */
    public void notifyReactCartNum(int number) {
        LogManager.Printer.i("MineReactFragment", "notifyReactCartNum");
        if (this.cartNum == number) {
            return;
        }
        this.cartNum = number;
        if (mHost != null) {
            try {
                CommunicationPackage communicationPackage = mHost.getCommunicationReactPackage();
                WritableNativeMap params = new WritableNativeMap();
                params.putString("num", String.valueOf(number));
                communicationPackage.mModule.nativeCallReactAction(params, "carNum", "car");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.Printer.i("MineReactFragment", "notifyReactCartNum : Exception");
            }
        }
        VEventSend.getInstance().emitRefreshCartNum(number);
    }

    /**
     * 通知react返回当前登录状态
     * @param isLogin true为登陆成功 false为退出登录
     */
    public void notifyReactLoginState(boolean isLogin) {
        LogManager.Printer.i("MineReactFragment", "notifyReactLoginState" + isLogin);
        try {
            Map<String, String> paramsMap = new HashMap<>();
            prefs = SharedPerformanceManager.getInstance(getActivity());
            String account = prefs.getEncryptString("accountName","");
            String nickName = prefs.getEncryptString("nickName","");
            String headPictureURL = prefs.getEncryptString("headPictureURL","");
            paramsMap.put("accountName", account);
            paramsMap.put("nickName", nickName);
            paramsMap.put("headPictureURL", headPictureURL);
            int value = getActivity() instanceof LoginTargetProvider ?
                    ((LoginTargetProvider) getActivity()).getTargetPage() : 0;
            RnNotifyJsUtils.getInstance().notifyLoginOut(mHost, isLogin, value, paramsMap);
            VEventSend.getInstance().emitLogin(isLogin, account, nickName, headPictureURL);
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.Printer.i("MineReactFragment", "notifyCalendarPermission e: Exception");
        }
    }

    /**
     * Static bridge so FragmentHandler can reach the instance method through its weak reference.
     */
    public static void dispatchMessage(MineReactFragment fragment, Message msg) {
        fragment.handleRefreshMessage(msg);
    }

    /**
     * Each call queues another message, so several calls made within the delay cause several
     * refreshes.
     */
    public void sendRefreshDelayed() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, DELAY_SECONDS);
        }
    }

    /**
     * Returns early unless the native login manager is IDLE. It acts only when the activity still
     * exists, the "FROPM_ACCOUNT" flag is set and the user is logged in. The flag is cleared
     * before the login call, so one set flag causes one silent re-login.
     */
    public final void refreshAccountOnReturn() {
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        if (NativeLoginManager3.getInstance().getmLoginStatue() != NativeLoginManager3.LoginStatus.IDLE) {
            return;
        }
        if (null != activity && activity.isActivityExist()) {
            if (prefs.getBoolean2("FROPM_ACCOUNT", false)
                    && LoginUtils.isUserLoggedIn(this.getContext())) {
                prefs.putBoolean("FROPM_ACCOUNT", false);
                LogManager.Printer.i("MineReactFragment", "back FROM_ACCOUNT_SET refresh login");
                LogManager.Printer.i("MineReactFragment", "getCloudAccountByUserID 1");
                LoginComponentUtils.nativeLoginWithoutEop(this.getContext(), 2);
            }
        }
    }
}
