/*
 * Hosts the shopping-cart React Native module as a tab fragment and keeps its JS page in step with
 * native events. Cart, login and toast events from EventBus, plus onResume and setUserVisibleHint,
 * each end in the same pair of calls: a notify through RnNotifyJsUtils on mHost and an emit
 * through VEventSend. A pending-refresh flag read through AndroidVersion is shared by these paths.
 * Each path that sends an empty-payload refresh clears the flag, so a pending refresh is sent
 * once. newInstance registers the fragment as an AB request callback, and getAbState always
 * answers SUCCESS.
 */
package com.jallevio.client.cart.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.aspect.HomeFragmentsAspect;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.fragment.BaseReactAbstractFragment;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.rn.multibundle.RnModule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AndroidVersion;
import unnamed.LogManager;

public class CartReactFragment extends BaseReactAbstractFragment {
    private static final String TAG = "CartReactFragment";
    /**
     * Join-point description of setUserVisibleHint, built once by ajc$preClinit in the static
     * block and handed to HomeFragmentsAspect at the start of every setUserVisibleHint call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Last value passed to setUserVisibleHint. Because it starts at false, a first call with false
     * emits nothing, while a first call with true emits a show event.
     */
    private boolean isUserVisible = false;

    static {
        ajc$preClinit();
    }

    /**
     * Public and no-arg so the system can restore it; new instances should come from newInstance,
     * which also sets the arguments and the AB callback.
     */
    public CartReactFragment() {
        this.mRnModule = RnModule.SHOPPINGCART;
        this.mCurrentIndex = 3;
    }

    public static CartReactFragment newInstance(Bundle bundle) {
        CartReactFragment cartReactFragment = new CartReactFragment();
        cartReactFragment.setArguments(bundle);
        // Adds the fragment to the AB manager's callback list; an instance made through the no-arg
        // constructor alone is not added.
        ABTestManager.getInstance().getAbReqCallbacks().add(cartReactFragment);
        return cartReactFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        // Millisecond time string set on each onCreate and sent with every leave/show event, so a
        // re-created fragment reports a new id.
        uniqueId = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartInfo cartInfo) {
        // The whole CartInfo is serialized with Gson and sent as the refresh payload, while the
        // other refresh paths send an empty string.
        String cartData = new Gson().toJson(cartInfo);
        RnNotifyJsUtils.getInstance().notifyCartRefresh(mHost, cartData);
        VEventSend.getInstance().emitRefreshCartPage();
    }

    @Override
    public IAbRequest.AbState getAbState() {
        return IAbRequest.AbState.SUCCESS;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the pending flag: it refreshes with an empty payload, then clears the flag so
        // the next resume or visibility change does not repeat it.
        if (AndroidVersion.isCartRefreshPending()) {
            RnNotifyJsUtils.getInstance().notifyCartRefresh(mHost, "");
            VEventSend.getInstance().emitRefreshCartPage();
            AndroidVersion.setCartRefreshPending(false);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.booleanObject(isVisibleToUser));
        HomeFragmentsAspect.aspectOf().beforeFragmentSetUserVisibleHint(point);
        super.setUserVisibleHint(isVisibleToUser);
        // Leave/show is emitted only on a real change, so two calls with true in a row emit one
        // show.
        if (this.isUserVisible != isVisibleToUser) {
            VEventSend.getInstance().emitPageLeaveOrShow(isVisibleToUser, "ShoppingCart", uniqueId);
        }
        this.isUserVisible = isVisibleToUser;
        // Runs on every call whatever isVisibleToUser is, so a pending refresh is sent even while
        // the tab is being hidden.
        if (AndroidVersion.isCartRefreshPending()) {
            RnNotifyJsUtils.getInstance().notifyCartRefresh(mHost, "");
            VEventSend.getInstance().emitRefreshCartPage();
            AndroidVersion.setCartRefreshPending(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowToastEventEntity event) {
        // Only flag 242 refreshes recommendations; every other flag is ignored.
        if (event.obtainEventFlag() == 242) {
            RnNotifyJsUtils.getInstance().notifyCartRecommend(mHost);
            VEventSend.getInstance().emitRefreshRecommendPage();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        LogManager.getInstance().logInfo(TAG,"onEvent1");
        if (loginSuccessEntity == null) {
            return;
        }
        RnNotifyJsUtils.getInstance().notifyCartRefresh(mHost, "");
        VEventSend.getInstance().emitRefreshCartPage();
        // The refresh just sent covers any pending one, so the flag is cleared to stop onResume
        // from sending it again.
        AndroidVersion.setCartRefreshPending(false);
        RnNotifyJsUtils.getInstance().notifyIsLogin(mHost,true);
        VEventSend.getInstance().emitLogin(true);
    }

    @Override
    public String getPageType() {
        return "rn_cart";
    }

    @Override
    public String getScreenInfo() {
        return "rn_cart";
    }

    @Override
    public String getSubClass() {
        return TAG;
    }

    @Override
    public String getHostName() {
        return "bp_cart";
    }

    @Override
    public void decorateBundle(Bundle bundle) {
        // to mark this page is a tab fragment
        bundle.putBoolean("isTabCart", true);
    }

    /**
     * Must run from the static block before any setUserVisibleHint call, or ajc$tjp_0 is still
     * null when the join point is made.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CartReactFragment.java", CartReactFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "com.jallevio.client.cart.fragment.CartReactFragment",
                        "boolean", "isVisibleToUser", "", "void"), 99);
    }

}
