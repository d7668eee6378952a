/*
 * Drives app start-up. It records channel ids taken from the activity, then uses the InitManager
 * singleton to request the white list, the login-channel system config or the system config
 * thread, and config templates. It also installs the cached policy fetcher and preload listener,
 * starts statistics reporting, optionally checks for an upgrade, and starts the ARS SDK when
 * privacy consent holds. Upgrade and product services are looked up by route path through VMRouter
 * and skipped when the lookup does not return the expected interface. Web cookies are synced after
 * both white-list outcomes.
 */
package com.huawei.jallevio.data.init;

import android.app.Activity;
import android.app.Application;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.manager.LoadCachePolicyFetcher;
import com.huawei.jallevio.data.manager.PreloadFetcher;
import com.huawei.jallevio.data.utils.WhiteListListener;
import com.huawei.vmall.oas.ars.ArsSdk;
import unnamed.PolicyLoader;
import com.jallevio.client.cache.PreloadManager;
import com.jallevio.client.cache.StatisticManager;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.whitelist.WhiteListEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.product.IComponentProduct;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.CommonForceUpdateCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.web.WebCookieUtils;

import java.util.ArrayList;
import java.util.List;

public class InitCenter {
    /**
     * Optional listener; when null, white-list results are only logged.
     */
    public WhiteListListener whiteListListener;

    public InitCenter() {
    }

    public InitCenter(WhiteListListener listener) {
        whiteListListener = listener;
    }

    /**
     * Runs first in initWithCallback, so the channel ids are in Constants before any of the
     * requests below are started.
     */
    public static void setChannelInfo(Activity activity) {
        Constants.setChannelId(BaseUtils.getChannelId(activity));
        Constants.setSubChannelId(BaseUtils.getSubChannelId(activity));
    }

    /**
     * Same as initWithCallback with a null callback.
     */
    public void init(final Activity activity, final int realCountry, boolean backCheckVersion, boolean asyncInit) {
        initWithCallback(activity, realCountry, backCheckVersion, asyncInit, null);
    }

    public void initWithCallback(final Activity activity, final int realCountry, boolean backCheckVersion, boolean asyncInit, final Callback requestCallback) {
        setChannelInfo(activity);
        final InitManager initManager = InitManager.getInstance(activity);

        // The white-list answer goes to whiteListListener when one is set; success and failure
        // both end with WebCookieUtils.syncCookies.
        initManager.requestWhiteList(new Callback<WhiteListEntity>() {

            @Override
            public void onSuccess(WhiteListEntity data) {
                LogMaker.Companion.info("InitCenter", "onSuccess");
                if (whiteListListener != null) {
                    whiteListListener.onWhiteListLoaded(data);
                }

                WebCookieUtils.syncCookies();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogMaker.Companion.info("InitCenter", "onFail code " + errorCode);
                if (whiteListListener != null) {
                    whiteListListener.onWhiteListFailed(errorCode, errorMsg);
                }

                WebCookieUtils.syncCookies();
            }
        }, realCountry, activity);

        // With asyncInit, the system config runnable is started and always given true for its
        // backCheckVersion, not the caller's value. Otherwise a single request for the
        // login-channel key is made, with realCountry as the callback target.
        if (asyncInit) {
            initManager.startSystemConfigThread(true, realCountry, activity);
        } else {
            initManager.requestLoginChannel(realCountry, activity);
        }

        // setStrategy precedes loadLocalPolicy; swapping them would sync before this fetcher
        // is installed.
        PolicyLoader.getInstance().setStrategy(new LoadCachePolicyFetcher());

        PolicyLoader.getInstance().loadLocalPolicy();

        // The preload listener and statistics reporting are set up after the policy has been
        // loaded.
        PreloadManager.getInstance().setListener(new PreloadFetcher());
        StatisticManager.getInstance().startReporting();

        // Template keys fetched together by one background runnable in queryTemplates.
        List<String> configKeys = new ArrayList<>();
        configKeys.add("apk_prdDetail_disclaimer");
        configKeys.add("apk_consignedPrdDetail_disclaimer");
        configKeys.add("Pull_Down_Refresh");
        configKeys.add("Pull_Down_Refresh_Night");
        configKeys.add("APP_COUPON_TERM_OF_VALIDITY_TIPS");
        configKeys.add("APP_COUPON_DESC_TIPS");
        configKeys.add("jallevio_vpro_logo");
        configKeys.add("VRPhoneWhiteList");

        initManager.queryTemplates(configKeys, activity);

        if (backCheckVersion) {
            // Passes the fixed country id 7, not realCountry.
            checkVersion(activity, 7); // 开机检查版本升级方法
        }

        initArsSdk();

        // The product component is initialised only when the route resolves to an
        // IComponentProduct.
        IComponent iComponent = VMRouter.navigation("/component_product/product");
        if (iComponent instanceof IComponentProduct) {
            IComponentProduct service = (IComponentProduct) iComponent;
            service.init();
        }

    }

    /**
     * Does nothing when the upgrade route does not resolve to an IComponentUpgrade.
     */
    public void checkVersion(Activity act, int countryId) {
        IComponent iComponent = VMRouter.navigation("/component_upgrade/upgrade");
        if (iComponent instanceof IComponentUpgrade) {
            IComponentUpgrade upgrade = (IComponentUpgrade) iComponent;
            upgrade.checkVersion(act, countryId);
        }
    }

    /**
     * Reports to callBack whether a forced update is needed: true only when hasUpgrade is true and
     * the upgrade component judges obj as forced, false on failure. If the component is absent,
     * nothing is registered and callBack is never called.
     */
    public void registerUpgradeCallBack(int countryId, final CommonForceUpdateCallBack callBack) {
        IComponent iComponent = VMRouter.navigation("/component_upgrade/upgrade");
        if (iComponent instanceof IComponentUpgrade) {
            IComponentUpgrade iComponentUpgrade = (IComponentUpgrade) iComponent;
            iComponentUpgrade.registerCallBack(countryId, new CommonCallBack() {
                @Override
                public void upgradeInfo(Object obj, boolean hasUpgrade) {
                    // The component is looked up again when the answer arrives; if it is not an
                    // IComponentUpgrade, atkForce stays false and the answer is false.
                    IComponent ic = VMRouter.navigation("/component_upgrade/upgrade");
                    boolean atkForce = false;
                    if (ic instanceof IComponentUpgrade) {
                        IComponentUpgrade iComponentUpgrade1 = (IComponentUpgrade) ic;
                        atkForce = iComponentUpgrade1.isForceUpdate(obj);
                    }

                    LogMaker.Companion.info("InitCenter", "hasUpgrade ->   atkForce -> " + atkForce);

                    callBack.isForceUpdate(hasUpgrade && atkForce);
                }

                @Override
                public void dialogListener(boolean forceUpdate) {
                    // Whether the dialog shows doesn't change the answer given in upgradeInfo.
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    callBack.isForceUpdate(false);
                }
            });
        }
    }

    /**
     * Removes the registration made by registerUpgradeCallBack for the same countryId.
     */
    public void unRegisterUpgradeCallBack(int countryId) {
        IComponent iComponent = VMRouter.navigation("/component_upgrade/upgrade");
        if (iComponent instanceof IComponentUpgrade) {
            IComponentUpgrade iComponentUpgrade = (IComponentUpgrade) iComponent;
            iComponentUpgrade.unRegisterCallBack(countryId);
        }
    }

    public final void initArsSdk() {
        SharedPerformanceManager sharedPreferencesManager = SharedPerformanceManager.getDefaultInstance();
        // The consent flag defaults to true, so the SDK is also initialised when the key was never
        // stored.
        boolean isAgree = sharedPreferencesManager.getBoolean2("agree_privacy_policy", true);
        if (isAgree) {
            // The SDK gets the application instance rather than the activity.
            Application application = CommonApplication.getInstance();
            ArsSdk.init(application, URLConstants.getBotDetectionUrl());
        }
    }

}
