/*
 * Shows the discovery React Native module as a home tab. Its initial props come from stored
 * counters and timestamps, a static page-id flag and optional cached discovery JSON. onCreateView
 * records orientation, screen width in dp and a full-screen-gesture flag, and
 * onConfigurationChanged compares against them, sending a new window size to the common native
 * service and to JavaScript when one differs. Visibility flips from setUserVisibleHint, and
 * pause/resume while visible, all go through notifyActive tagged with the per-instance uniqueId
 * set in onCreate. The A/B result sets the launch options: a page id on success, a fixed "pn"
 * value on failure.
 */
package com.jallevio.client.home.fragment;

import unnamed.ViewUtils3;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.aspect.HomeFragmentsAspect;
import com.jallevio.client.framework.fragment.BaseReactAbstractFragment;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.cache.BaseCacheRequest;
import com.jallevio.client.framework.rn.host.CPReactHost;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.env.RnCommonService;
import com.jallevio.client.rn.multibundle.RnModule;
import com.jallevio.client.rn.utils.RnDataUtil;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class DiscoveryReactFragment extends BaseReactAbstractFragment {
    /**
     * The last visibility state reported; onPause and onResume only send notifications while it is
     * true.
     */
    public boolean userVisibleHint = false;
    /**
     * Static, so the value from the latest newInstance call with arguments applies to every
     * instance when decorateBundle builds props.
     */
    public static boolean fromPageId;
    /**
     * Baselines recorded in onCreateView and updated in onConfigurationChanged, used to tell which
     * kind of change happened.
     */
    public int lastOrientation;
    public int lastScreenWidthDp;
    /**
     * Holds the result of ViewUtils3.isFullScreenGesture for the activity, compared on each
     * configuration change.
     */
    public boolean isTablet;

    static {
        ajc$preClinit();
    }

    public DiscoveryReactFragment() {
        mRnModule = RnModule.GENERAL_ACTIVITY;
        mCurrentIndex = 2;
    }

    public static DiscoveryReactFragment newInstance(Bundle args) {
        DiscoveryReactFragment fragment = new DiscoveryReactFragment();

        if (args != null) {
            // Null args leave fromPageId at its earlier value, which then carries over to this
            // instance.
            fromPageId = args.getBoolean("isFromPageId");
        }

        fragment.setArguments(args);

        // ABTEST 回调 保存
        ABTestManager.getInstance().getAbReqCallbacks().add(fragment);

        return fragment;
    }

    @Override
    public void decorateBundle(Bundle initialProperties)
    {
        LogManager.LogFacade.i("DiscoveryReactFragment", "decorateBundle");

        SharedPerformanceManager preference = SharedPerformanceManager.getInstance(getActivity());
        // Missing stored values default to 0; the "firstCart" prop is read from the "cartNum" key.
        initialProperties.putInt("firstMessage", preference.getEncryptInt("firstMessage",0));
        initialProperties.putInt("firstCart", preference.getEncryptInt("cartNum",0));
        initialProperties.putLong("lastPopupTime", preference.getEncryptLong("last_popup_time",0L));
        initialProperties.putLong("lastCalendarPopupTime", preference.getEncryptLong("last_calendar_popup_time",0L));
        initialProperties.putString("pageType","discovery");
        initialProperties.putString("uniqueId", uniqueId);
        // Only written when true; otherwise the isShowLayout key is left out.
        if (fromPageId) {
            initialProperties.putBoolean("isShowLayout", false);
        }

        BaseCacheRequest discoveryCacheRequest = null;
        // Only a CPReactHost provides the discovery cache; without one, the props built above stay
        // and no discoveryData is added.
        if(mHost instanceof CPReactHost) {
            discoveryCacheRequest = ((CPReactHost) mHost).getDiscoveryCacheRequest();
        }

        if (discoveryCacheRequest == null) {
            LogManager.LogFacade.e("DiscoveryReactFragment", "discoveryCacheRequest null return.");
            return;
        }
        String[] rnCache = discoveryCacheRequest.getCaches();
        // Only the first entry is used as discovery JSON; a parse failure is logged, leaves
        // discoveryData unset and keeps the other props.
        if (checkCacheValid(rnCache)) {
            LogManager.LogFacade.i("DiscoveryReactFragment", "decorateBundle 1:");
            try {
                JSONObject obj = new JSONObject(rnCache[0]);
                ReadableMap propertiesReadMap = RnDataUtil.jsonToReact(obj);
                initialProperties.putBundle("discoveryData", Arguments.toBundle(propertiesReadMap));
            } catch (JSONException e) {
                LogManager.LogFacade.e("DiscoveryReactFragment", "decorateBundle 0 JSONException: ");
            } catch (Exception e) {
                LogManager.LogFacade.e("DiscoveryReactFragment", "decorateBundle 1 Exception: ");
            }

            LogManager.LogFacade.i("DiscoveryReactFragment", "decorateBundle 2");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // An orientation change sends one notification and updates only lastOrientation. For
        // example, rotating from 360 to 780 dp wide notifies once but keeps 360 recorded, so a
        // later resize to 700 dp in the same orientation still differs from 360 and notifies.
        if (lastOrientation != newConfig.orientation) {
            notifyWindowSize("SeckillAndSmartLife", newConfig.screenWidthDp, newConfig.screenHeightDp);
            lastOrientation = newConfig.orientation;
        } else {
            // Within one orientation, width and gesture flag are checked separately, so a single
            // configuration change can send two notifications.
            if (lastScreenWidthDp != newConfig.screenWidthDp) {
                notifyWindowSize("SeckillAndSmartLife", newConfig.screenWidthDp, newConfig.screenHeightDp);
                lastScreenWidthDp = newConfig.screenWidthDp;
            }
            if (isTablet != ViewUtils3.isFullScreenGesture(getActivity())) {
                notifyWindowSize("SeckillAndSmartLife", newConfig.screenWidthDp, newConfig.screenHeightDp);
                isTablet = ViewUtils3.isFullScreenGesture(getActivity());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        uniqueId = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Baselines are taken at view creation so the first onConfigurationChanged compares
        // against the state the view was built in.
        lastOrientation = getResources().getConfiguration().orientation;
        lastScreenWidthDp = getResources().getConfiguration().screenWidthDp;
        isTablet = ViewUtils3.isFullScreenGesture(getActivity());

        Configuration config = getResources().getConfiguration();

        // mHost must already exist here, and the initial window size is set before
        // super.onCreateView builds the view.
        Map<String, INativeService> nativeServiceMap = mHost.getRnSoul().getNativeServiceMap();
        // The width is the measured screen width in pixels converted to dp, while the height comes
        // straight from the configuration.
        if (nativeServiceMap.get("common") instanceof RnCommonService) {
            ((RnCommonService) nativeServiceMap.get("common")).getImpl().setWindowSize("SeckillAndSmartLife",
                    ViewUtils3.px2dpDouble(getContext(), ViewUtils3.getScreenWidth(getContext(), false)), (double) config.screenHeightDp);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Leave and show are sent only while this tab is the visible one, so a tab in the
        // background stays silent.
        if (userVisibleHint) {
            notifyActive(false, uniqueId);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (userVisibleHint) {
            notifyActive(true, uniqueId);
        }
    }

    /**
     * The notify utility needs a host, but the event emitter is called either way, so it fires
     * even before the host exists.
     */
    public void notifyActive(boolean active, String uniqueId) {
        if (mHost != null) {
            LogManager.LogFacade.i("DiscoveryReactFragment", "notifyActive active:" + active);
            Map<String, String> map = new HashMap<>();
            map.put("uniqueId", uniqueId);
            RnNotifyJsUtils.getInstance().notifyLeaveOrComing(mHost, active, false, map);
        }
        VEventSend.getInstance().emitPageLeaveOrShow(active, uniqueId);
    }

    public void notifyWindowSize(String componentName, double widthDp, double heightDp) {
        LogManager.LogFacade.i("DiscoveryReactFragment", "notifyWindowSize");
        if (mHost != null) {
            try {
                Map<String, INativeService> nativeServiceMap = mHost.getRnSoul().getNativeServiceMap();
                // The JavaScript note carries this measured width, taken with the true flag, not
                // widthDp, which only goes to the common service; the height is the argument in
                // both.
                double realWidthDp = ViewUtils3.px2dpDouble(getActivity(),ViewUtils3.getScreenWidth(getActivity(), true));
                if (nativeServiceMap.get("common") instanceof RnCommonService) {
                    ((RnCommonService) nativeServiceMap.get("common")).getImpl().setWindowSize(componentName, widthDp, heightDp);
                }
                Map<String, Double> note = new HashMap<>();
                note.put("windowHeight", heightDp);
                note.put("windowWidth", realWidthDp);
                RnNotifyJsUtils.getInstance().notifyScreenRelatedAction(mHost, "widthHightChange",componentName,note);
            } catch (IllegalStateException | NullPointerException e){
                LogManager.LogFacade.e("DiscoveryReactFragment", "notifyWindowSize : IllegalStateException | NullPointerException");
            }
        }
    }
    @Override
    public IAbRequest.AbState getAbState()
    {
        return ABTestManager.getInstance().getAbState();
    }

    @Override
    public void setLunchOptions(IAbRequest.AbState state)
    {
        LogManager.LogFacade.i("DiscoveryReactFragment", "setLunchOptions state " + state);

        // SUCCESS with a discover tab sets the page id; SUCCESS without one, and any state other
        // than SUCCESS or FAILED, leave the launch options as they are.
        if (IAbRequest.AbState.SUCCESS == state) {
            TabInfo discoverPageTab = ABTestManager.getInstance().getDiscoverPageTab();
            if (discoverPageTab != null) {
                LogManager.LogFacade.i("DiscoveryReactFragment", "setLunchOptions start-abc PageId: ");
                mPageId = discoverPageTab.getRelatedPage();
                mLaunchOptions.putString("pageId", mPageId);
            } else {
                LogManager.LogFacade.e("DiscoveryReactFragment", "setLunchOptions categoryTab null");
            }
        } else if (IAbRequest.AbState.FAILED == state) {
            // On failure a fixed "pn" launch option is sent in place of a page id.
            mLaunchOptions.putString("pn", "priBasicDiscoverChan");
        } else {
            LogManager.LogFacade.i("DiscoveryReactFragment", "setLunchOptions other state..");
        }
    }

    @Override
    public String getSubClass() {
        return "DiscoveryReactFragment";
    }

    @Override
    public String getHostName() {
        return "cp";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The aspect sees every call, including repeats filtered out below.
        HomeFragmentsAspect.aspectOf().beforeFragmentSetUserVisibleHint(
                org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, Conversions.booleanObject(isVisibleToUser)));

        super.setUserVisibleHint(isVisibleToUser);
        // Repeats return after super has run; the flag only changes while a host exists, so a
        // change seen before that is reported on a later call.
        if (userVisibleHint == isVisibleToUser) {
            return;
        }

        if (mHost != null) {
            userVisibleHint = isVisibleToUser;
            // Goes through notifyActive, so a visibility flip sends the same two notifications as
            // pause and resume.
            notifyActive(isVisibleToUser, uniqueId);
        }
    }

    @Override
    public String getPageType() {
        return "rn_discover";
    }

    @Override
    public String getScreenInfo() {
        return "rn_discover";
    }

    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Records the setUserVisibleHint signature used to build the join point passed to
     * HomeFragmentsAspect.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("DiscoveryReactFragment.java", DiscoveryReactFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUserVisibleHint", "com.jallevio.client.home.fragment.DiscoveryReactFragment", "boolean", "isVisibleToUser", "", "void"), 258);
    }
}
