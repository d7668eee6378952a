/*
 * Answers the calls that React Native pages make into native code through the IRnCommon interface.
 * It reads and writes encrypted preference values, reports device, screen, login and theme state,
 * and forwards share, product, message and UI requests to components looked up by route path
 * through VMRouter. Results that are not returned directly go back through IRnCommonCallBack
 * objects or through nativeCallReactAction on the host's communication module. The host, set only
 * by the six-argument constructor, supplies the current activity for dialogs and permission
 * requests. Videos for 3D products are cached in a videoThreeDCache folder that is pruned after
 * each completed download.
 */
package com.jallevio.client.framework.rn;

import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.BaseConstants;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.GeneralMessageFromRn;
import com.jallevio.client.framework.manager.ContactsManager;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.router.component.uikit.IComponentUiKit;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.message.IComponentMessage;
import com.jallevio.client.framework.service.component.in.product.IComponentProduct;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.CalendarUtils;
import com.jallevio.client.rn.communication.CommunicationPackage;
import com.jallevio.client.rn.env.IRNCommonData;
import com.jallevio.client.rn.env.IRnCommon;
import com.jallevio.client.rn.env.IRnCommonCache;
import com.jallevio.client.rn.env.IRnCommonCallBack;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;
import com.jallevio.client.rn.utils.RnLog;
import com.jallevio.client.rn.utils.RnUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.sina.SinaHelper;
import unnamed.DeviceUtils;
import unnamed.PageUtils;
import unnamed.AnalyticsControl;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.BitmapResultCallback;
import unnamed.AppGlobals;
import com.jallevio.client.framework.web.WebCookieUtils;
import unnamed.JallevioDialogHelper;
import unnamed.FileUtils;
import unnamed.HostUtils;
import unnamed.ArCapabilityHelper;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.ImageUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.LoginComponentUtils;
import com.jallevio.client.framework.utils.DeliveryUtil;
import unnamed.ViewUtils3;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.VideoUtils;
import unnamed.StringCallback;
import com.jallevio.client.framework.constant.AgreementConstants;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * react native 公共跳转业务处理
 *
 */
public class ReactNativeCommonService implements IRnCommon {

    private static final String TAG = "ReactNativeCommonService";

    private final int storageState = 7;

    private final int shareState = 4;

    private Context mContext;

    private String mPageId;

    private int mRnPageHeight;

    /**
     * Widths keyed by product id, filled by setWindowSize and read back by getWindowSize together
     * with mWindowHeight; entries are never removed here, and a later call for the same id
     * replaces the earlier value.
     */
    private Map<String, Double> mWindowWidth;

    private Map<String, Double> mWindowHeight;

    /**
     * Supplies the current activity and the communication package used to call back into React
     * Native; only the six-argument constructor sets it, so with the two-argument constructor it
     * stays null and the methods that use it without a null check need the full constructor.
     */
    private ReactNativeBaseHost mHost;

    private IRNCommonData mCommonData;

    private String imgPath;

    private String picName;

    /**
     * Holds the JPEG result of the latest setSharePicture load; it is cleared at the start of each
     * call and set only from the image callback.
     */
    private Bitmap mBitmap;

    private IRnCommonCache mCommonCache;

    private String mUrl;

    /**
     * Full constructor: keeps the page height reported by getRnPageHeight, the host, the data
     * source for the pull-to-refresh animation and the API cache used by clearApiCacheByUrl.
     */
    public ReactNativeCommonService(Context context, int rnPageHeight, String pageId,
        ReactNativeBaseHost mHost, IRNCommonData commonInfo, IRnCommonCache dbInfo) {
        mContext = context;
        mRnPageHeight = rnPageHeight;
        mPageId = pageId;
        mWindowWidth = new HashMap<>();
        mWindowHeight = new HashMap<>();
        this.mHost = mHost;
        this.mCommonData = commonInfo;
        this.mCommonCache = dbInfo;
    }

    /**
     * Short constructor: only context, page id and empty window-size maps are set; host, common
     * data and cache stay null, so getPullLottieFile returns "" and clearApiCacheByUrl returns
     * false, and the page height reads as 0.
     */
    public ReactNativeCommonService(Context context, String pageId) {
        mContext = context;
        mPageId = pageId;
        mWindowWidth = new HashMap<>();
        mWindowHeight = new HashMap<>();
    }

    @Override
    public String getIsArEngineSystemSupport() {
        return ArCapabilityHelper.getCapabilitiesJson();
    }

    @Override
    public void autoLogin() {
        // Runs a background login on the application context; the string is the caller tag handed
        // to the login helper.
        LoginComponentUtils.backgroundLogin(AppGlobals.getApplication(), "ReactNativeCommonService RN autoLogin");
    }

    public ReactNativeBaseHost getHost() {
        return mHost;
    }

    @Override
    public void generalMessageToNative(String eventName, String eventInfo, String subEventInfo) {
        // 通用消息event
        GeneralMessageFromRn generalMessage =
            new GeneralMessageFromRn(eventName, eventInfo, subEventInfo);
        // The message object carries the three strings and dispatches itself through sendToTarget;
        // nothing is returned to the page.
        generalMessage.sendToTarget();
    }

    @Override
    public String getAppPackageName() {
        return "com.jallevio.client";
    }

    @Override
    public float getFontSize() {
        return FontUtils.getFontScale();
    }

    @Override
    public String getGroupTags() {
        // Returns "" when no group tags have been stored.
        return SharedPerformanceManager.getDefaultInstance().getEncryptString("grouptags", "");
    }

    @Override
    public boolean getLoginStatus() {
        return BaseUtils.isLoggedIn(AppGlobals.getApplication());
    }

    @Override
    public String getCachedPageInfo(String brickId, String pageId) {
        return PageCacheManager.getInstance().getDbPageInfo(brickId, pageId);
    }

    @Override
    public String getMyHuaweiVersionCode() {
        return AppUtils.getVersionCodeOf(AppGlobals.getApplication(), "com.huawei.phoneservice");
    }

    @Override
    public int getBuyServiceAccident(){
        return PageUtils.getMyHuaweiVersionState();
    }

    @Override
    public boolean isHuaWeiDevice() {
        // Exact, case-sensitive comparison of the brand string, so a brand reported in any other
        // case gives false.
        return "HUAWEI".equals(DeviceUtils.getBrand());
    }

    @Override
   public int getNativeBottomHeight() {
        // Reads the cutout height from the host's current activity, so the host must be set.
        return ViewUtils3.getCutoutHeight(mHost.getCurrentActivity());
   }

   @Override
   public boolean padLandscape() {
        return ViewUtils3.isFullScreenGesture(AppGlobals.getApplication());
   }

    @Override
    public boolean setSharePicture(String url) {
        // Clearing first means a picture from an earlier URL cannot be returned for this one; the
        // load below replaces it only when an image arrives.
        mBitmap = null;
        mUrl = url;
        // The callback writes mBitmap; the result below reflects mBitmap at the moment of the
        // check, so it is true only when the callback has already run with a non-null image before
        // the method returns.
        ImageUtils.getBitmapWithCookie(url, true, new BitmapResultCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                // A picture that failed to load comes back as null.
                if (bitmap != null) {
                    mBitmap = ImageUtils.saveJpg(bitmap, url);
                }
            }
        });
        if (mBitmap != null) {
            return true;
        }
        return false;
    }

    @Override
    public Object getSpValue(final String key, String type) {
        // Type strings are case-sensitive: "boolean" reads with default false, "int" with default
        // -1, "String" with default ""; any other type, such as "Long", yields null and a log
        // line.
        Object result;
        if ("boolean".equals(type)) {
            result = SharedPerformanceManager.getDefaultInstance().getBoolean2(key, false);
        } else if ("int".equals(type)) {
            result = SharedPerformanceManager.getDefaultInstance().getEncryptInt(key, -1);
        } else if ("String".equals(type)) {
            result = SharedPerformanceManager.getDefaultInstance().getEncryptString(key, "");
        } else {
            result = null;
            LogManager.Logger.logInfo(TAG, "getSpValue -> else");
        }
        return result;
    }

    @Override
    public String getPageId() {
        LogManager.Logger.logInfo(TAG, "getPageId:" + mPageId);
        return mPageId;
    }

    @Override
    public Bundle getCartAndMessage() {
        SharedPerformanceManager spInstance = SharedPerformanceManager.getInstance(
            AppGlobals.getApplication());
        Bundle bundle = new Bundle();
        // Both counts default to 0 when nothing is stored; the cart count is read from the
        // "cartNum" key but returned under "firstCart".
        bundle.putInt("firstMessage", spInstance.getEncryptInt("firstMessage", 0));
        bundle.putInt("firstCart", spInstance.getEncryptInt("cartNum", 0));
        return bundle;
    }

    @Override
    public String getSearchId() {
        LogManager.Logger.logInfo(TAG, "getSearchId");
        return SharedPerformanceManager.getDefaultInstance().getEncryptString("searchId", "");
    }

    @Override
    public int getScreenHeight() {
        return ViewUtils3.getHeightBelowStatusBarDp(AppGlobals.getApplication());
    }

    @Override
    public String getNetworkBaseFields() {
        Map<String, String> networkBase = new HashMap<>();
        // Gson turns the four entries into one flat JSON object whose values are all strings.
        networkBase.put("portal", BaseConstants.deviceTypeCode);
        // The lang field is always "zh-CN", whatever BaseConstants holds. The JSON key order
        // follows HashMap and is not fixed.
        networkBase.put("lang", "zh-CN");
        networkBase.put("country", BaseConstants.appChannel);
        networkBase.put("version", URLConstants.clientVersion);
        Gson gson = new Gson();
        return gson.toJson(networkBase);
    }

    @Override
    public boolean getScreenState() {
        // Orientation is read from the host's current activity, so the host must be set.
        return DeviceUtils.isLandscape(mHost.getCurrentActivity());
    }

    @Override
    public boolean getProductPolicyStatus(String type, String prdId) {
        // "read" checks the primary agreement set and "sign" the secondary one; these are the sets
        // setProductPolicyStatus fills, so a product marked with "read" there reports true for
        // "read" here.
        if ("read".equals(type)) {
            return AgreementConstants.containsPrimaryAgreement(prdId);
        } else if ("sign".equals(type)) {
            return AgreementConstants.containsSecondaryAgreement(prdId);
        } else {
            RnLog.i(TAG, "setProductPolicyStatus else");
            return false;
        }
    }

    /**
     * api 环境
     *
     */
    @Override
    public String getApiEnv() {
        Gson gson = new Gson();
        // Starts from the helper's domain map and adds aliPayMpAppId before serialising; if that
        // map already held the key, the value is replaced.
        Map<String, String> configInfo = HostUtils.buildDomainConfigMap();
        configInfo.put("aliPayMpAppId", AppIdsConstants.getMarketId());
        return gson.toJson(configInfo);
    }

    @Override
    public String getPullLottieFile() {
        if (mCommonData == null) {
            LogManager.Logger.logInfo(TAG, "getPullLottieFile mCommonInfo = null");
            return "";
        }
        // 全路径
        String lottieName = mCommonData.getPullLottieFile(mContext);
        // A blank name means no animation and gives ""; otherwise the name is appended directly to
        // the picture base URL with no separator added, e.g. a name "pull.json" becomes the base
        // URL followed by "pull.json".
        if (BaseUtils.isBlankString(lottieName)) {
            return "";
        } else {
            return EnvConstants.getPicImagesUrl() + lottieName;
        }
    }

    /**
     * 获取通知开关状态
     *
     */
    @Override
    public void getNotificationSwitch(final IRnCommonCallBack<String> rnCallBack) {
        // The message component is looked up by route path; if the route yields no
        // IComponentMessage, the callback is never invoked.
        IComponent component = VMRouter.navigation("/component_message/message");
        if (component instanceof IComponentMessage) {
            ((IComponentMessage) component).getNotificationSwitch(mContext, new CallBackListener<String>() {
                @Override
                public void listener(String msg) {
                    // A null callback is allowed: the switch is still queried but its result is
                    // dropped.
                    if (rnCallBack != null) {
                        rnCallBack.invoke(msg);
                    }
                }
            });
        }
    }

    @Override
    public String getSpValue(String key) {
        String result = SharedPerformanceManager.getDefaultInstance().getEncryptString(key, "");
        // For ENABLE_ADVANCED_FEATURE the stored value read above is ignored: the answer is "1"
        // unless the local host named "cp" is marked isSimpleRn, which gives "0".
        if (key != null && key.equals("ENABLE_ADVANCED_FEATURE")) {
            int enableAdvancedFeature = 1;
            if (JallevioRnManager.getInstance().getLocalHostByName("cp").isSimpleRn) {
                enableAdvancedFeature = 0;
            }
            return String.valueOf(enableAdvancedFeature);
        }
        return result;
    }

    @Override
    public int getSpIntValue(String key) {
        // Same override as the String overload, returned as an int; for any other key a missing
        // value comes back as -1.
        int result = SharedPerformanceManager.getDefaultInstance().getEncryptInt(key, -1);
        if (key != null && key.equals("ENABLE_ADVANCED_FEATURE")) {
            int enableAdvancedFeature = 1;
            if (JallevioRnManager.getInstance().getLocalHostByName("cp").isSimpleRn) {
                enableAdvancedFeature = 0;
            }
            return enableAdvancedFeature;
        }
        return result;
    }

    /**
     * 获取abStrategy
     *
     */
    @Override
    public String getABStrategy() {
        return SharedPerformanceManager.getInstance(mContext).getEncryptString("ab_sen_rn", "");
    }

    /**
     * 获取abConfigStrategy
     *
     */
    @Override
    public String getABConfigStrategy() {
        return SharedPerformanceManager.getInstance(mContext).getEncryptString("ab_config_send_rn", "");
    }

    @Override
    public String getDarkModeInfo() {
        String darkModeInfo = SharedPerformanceManager.getDefaultInstance().getEncryptString("dark_mode_information", "");
        if (BaseUtils.isBlankString(darkModeInfo) || "null".equals(darkModeInfo)) {
            // Fallback used when nothing or the text "null" is stored: a quoted, escaped JSON
            // string literal, so parsing it once yields the inner JSON text that sets qingmingMode
            // to "N".
            return "\"{\\\"qingmingMode\\\": \\\"N\\\"}\"";
        }
        return darkModeInfo;
    }

    /**
     * 获取定位，按场景弹出隐私提示
     */
    @Override
    public void getLocation(Map<String, Object> params, IRnCommonCallBack<Map<String, Object>> callBack) {
        // The callback is registered before any check so that the failure path just below can
        // report to it through requestLocationFailed.
        RnPermissionUtils.getInstance().setLocationCallBack(callBack);
        if (!DeliveryUtil.isLocationEnabled(mContext)) {
            RnPermissionUtils.getInstance().requestLocationFailed();
            DeliveryUtil.showLocationClosedDialog(mHost.getCurrentActivity(), null, null, null);
            return;
        }
        int sceneId;
        // A missing sceneId, or one of any non-Integer type such as the Double 3.0, falls back to
        // scene 1.
        if (params.get("sceneId") instanceof Integer) {
            sceneId = (Integer) params.get("sceneId");
        } else {
            sceneId = 1;
        }
        JallevioDialogHelper.setDialogMode(sceneId);
        // Scene 1 uses the firstShowDialog flag, scene 3 firstShowNationalDialog, and every other
        // scene, including 2, firstShowfindDialog.
        if (sceneId == 1) {
            handlePolicyDialog("firstShowDialog");
        } else if (sceneId == 3) {
            handlePolicyDialog("firstShowNationalDialog");
        } else {
            handlePolicyDialog("firstShowfindDialog");
        }
    }

    private void handlePolicyDialog(String spKey) {
        // When the flag for this scene is already true, the privacy dialog is skipped and the
        // permission check runs at once with rejection tips enabled; otherwise the dialog is shown
        // first and only its confirm button leads to the check. The flag is read here but not
        // written.
        if (SharedPerformanceManager.getInstance(mContext).getBoolean2(spKey, false)) {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(true);
            checkLocationPermission();
        } else {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(false);
            JallevioDialogHelper.showLocationDialogOnMain(mHost.getCurrentActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkLocationPermission();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogManager.Logger.logInfo(TAG, "getLocation cancel");
                }
            }, null, null);
        }
    }

    private void checkLocationPermission() {
        // Asks for fine and coarse location under request code 49; only when the helper returns
        // true is location requested from this method.
        if (PermissionUtils.checkAndRequestPermissions(mHost.getCurrentActivity(), 49, "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION")) {
            LogManager.Logger.logInfo(TAG, "getLocationWithCheckPermission");
            RnPermissionUtils.getInstance().requestLocation();
        }
    }

    /**
     * 通知是否打开
     *
     */
    @Override
    public boolean getNotificationEnabled() {
        // Without a host there is no activity to ask, so false is returned.
        if (mHost != null) {
            return PermissionUtils.isNotificationEnabled(mHost.getCurrentActivity());
        }
        return false;
    }

    /**
     * 消息开关
     *
     */
    @Override
    public String isShowSysNotifyDialog() {
        return new MarketMessageManager().getSysNotifyDialogType(mContext);
    }

    /**
     * 打开微信小程序
     *
     */
    @Override
    public int openMiniProgram(String userName, String path) {
        // -1 signals a missing context; otherwise the helper's return code is passed back
        // unchanged, with an empty final argument.
        if (mContext == null) {
            return -1;
        } else {
            return WeiXinUtil.openMiniProgram(mContext, userName, path, "");
        }

    }

    /**
     * 系统消息
     *
     */
    @Override
    public void openSysNotify(String style) {
        new MarketMessageManager().manageMsgOpen(mContext, style);
    }

    /**
     * 打开 通知
     */
    @Override
    public void openNotificationSettings(final String dialogType) {
        IComponent component = VMRouter.navigation("/component_message/message");
        if (component instanceof IComponentMessage) {
            ((IComponentMessage) component).openMessageNotifyDialog(mHost.getCurrentActivity(), dialogType, new CloseCallBack() {
                @Override
                public void onClose() {
                    RnNotifyJsUtils.getInstance().notifyMsgOpenTipsClose(mHost);
                    VEventSend.getInstance().emitNotifyCloseView();
                }
            });
        }
    }

    @Override
    public void jumpToNotificationSetting() {
        // With no host the call does nothing.
        if (mHost != null) {
            BaseUtils.openAppSettings(mHost.getCurrentActivity());
        }
    }

    @Override
    public void commonShareMethod(String backFunction) {
        //分享服务
        IComponent component = VMRouter.navigation("/component_share/share");
        // Both the share route and a host are required; otherwise the call does nothing.
        if (component instanceof IComponentShare && mHost != null) {
            ((IComponentShare) component).commonShareMethod(mHost.getCurrentActivity(), backFunction);
        }
    }

    @Override
    public void commonShareMethod(String backFunction, String actionName) {
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare && mHost != null) {
            ((IComponentShare) component).commonShareMethod(mHost.getCurrentActivity(), backFunction,
                () -> mHost.getCommunicationReactPackage().mModule.nativeCallReactAction(null, actionName, "vmallshare"));
        }
    }

    @Override
    public void notifyConfigureChg() {
        IComponent component = VMRouter.navigation("/component_share/share");
        // Unlike the share calls above, this one needs only the route, not a host.
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).notifyConfigureChg();
        }
    }

    @Override
    public void jumpToGalleryMethod(String prdId) {
        IComponent component = VMRouter.navigation("/component_product/product");
        if (component instanceof IComponentProduct && mHost != null) {
            ((IComponentProduct) component).toGallery(mHost.getCurrentActivity(), prdId);
        }
    }

    @Override
    public void openCallNumber(String callNumber) {
        // Dials through the current activity, so the host must be set.
        PageUtils.dialPhone(mHost.getCurrentActivity(), callNumber);
    }

    @Override
    public void showShortToast(String message) {
        // Empty messages and a missing host are ignored silently.
        if (!TextUtils.isEmpty(message) && mHost != null) {
            ToastUtils.getInstance().showShortToast(mHost.getCurrentActivity(),
                message);
        }
    }

    @Override
    public boolean sharedAssistance(String actionAppUrl, String picUrl, String title, String description) {
        // Only the install check for the chat share type gates this; true is returned as soon as
        // the image load starts, and the page is sent only when the bitmap arrives in
        // onResourceReady, so a failed image load sends nothing.
        if (!getShareIsInstall("weChatShare")) {
            LogManager.Logger.logInfo(TAG, "sharedAssistance wechat is not installed");
            return false;
        }
        Glide.with(mContext).asBitmap().load(picUrl).into(
            new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                    WeiXinUtil.sendPage(mContext, actionAppUrl, resource, title, description);
                }
            });
        return true;
    }

    @Override
    public boolean getShareIsInstall(String shareType) {
        boolean bool = false;
        // The two chat share types share one install check and the two QQ types share another; any
        // unlisted type returns false.
        switch (shareType) {
            case "weChatShare":
            case "weChatFShare":
                bool = WeiXinUtil.isInstallWXAppRn(mContext);
                break;
            case "sinaShare":
                SinaHelper.getInstance();
                bool = SinaHelper.isWeiboInstalled(mHost.getCurrentActivity());
                break;
            case "qqShare":
            case "qqFShare":
                bool = AppUtils.isQqAvailableSilent(mContext);
                break;
            default:
                break;
        }
        return bool;
    }

    @Override
    public String getConfigData(final String dataCode) {
        return WhiteListManager.getInstance().getDataByKey(dataCode);
    }

    @Override
    public String getPullRefreshJson(boolean isRefreshJson) {
        String jsonStr;
        // true selects the stored "darkJson" animation and false the "lightJson" one; a blank
        // result is logged but still returned as is.
        if (isRefreshJson) {
            jsonStr = SharedPerformanceManager.getDefaultInstance().getEncryptString("darkJson", "");
        } else {
            jsonStr = SharedPerformanceManager.getDefaultInstance().getEncryptString("lightJson", "");
        }
        if (BaseUtils.isBlankString(jsonStr)) {
            LogManager.Logger.logInfo(TAG, "getPullRefreshJson:jsonStr = null");
        }
        return jsonStr;
    }

    @Override
    public void toNativeMatchStyle(String prdId, String skuCode, String defaultStyle) {
        IComponent component = VMRouter.navigation("/component_product/product");
        // Needs both the product route and a host; otherwise nothing happens.
        if (component instanceof IComponentProduct && mHost != null) {
            ((IComponentProduct) component).toNativeMatchStyle(mHost.getCurrentActivity(), prdId, skuCode,
                defaultStyle);
        }
    }

    @Override
    public void getRealNameCode(final IRnCommonCallBack<String> commonCallBack, String appId) {
        // Returns without calling the callback when the host, its activity or the callback is
        // missing, so the page gets no answer in that case.
        if (mHost == null || mHost.getCurrentActivity() == null || commonCallBack == null) {
            return;
        }
        LoginComponentUtils.requestRealNameCode(mHost.getCurrentActivity(), appId, new CallBackListener<String>() {
            @Override
            public void listener(String msg) {
                commonCallBack.invoke(msg);
            }
        });
    }

    @Override
    public void verifyLoginSec() {
        if (mHost == null || mHost.getCurrentActivity() == null) {
            return;
        }
        LoginComponentUtils.verifyLoginSecurity(mHost.getCurrentActivity());
    }

    @Override
    public void setNativeBottomBarTier(boolean state) {
        // With no listener registered the request is dropped.
        if (RnUtils.getRnHomeListener() != null) {
            RnUtils.getRnHomeListener().setNativeBottomBar(state);
        }
    }

    @Override
    public void setPageId(String pageId) {
        LogManager.Logger.logInfo(TAG, "setPageId:" + pageId);
        // Replaces the id that getPageId returns, for this service instance only.
        mPageId = pageId;
    }

    @Override
    public void setProductPolicyStatus(String type, String prdId) {
        // Four types: "read" and "sign" add to the primary and secondary sets, "remove" removes
        // from the secondary set and "removeRead" from the primary; so "remove" does not clear a
        // "read" mark.
        if ("read".equals(type)) {
            AgreementConstants.addPrimaryAgreement(prdId);
        } else if ("sign".equals(type)) {
            AgreementConstants.addSecondaryAgreement(prdId);
        } else if ("remove".equals(type)) {
            AgreementConstants.removeSecondaryAgreement(prdId);
        } else if ("removeRead".equals(type)) {
            AgreementConstants.removePrimaryAgreement(prdId);
        } else {
            RnLog.i(TAG, "setProductPolicyStatus else");
        }
    }

    @Override
    public void setSpValue(String key, Object object, String type) {
        // A "boolean" with a non-Boolean value falls to the else branch and is only logged. "int"
        // casts, so a non-Integer throws ClassCastException; "String" stores String.valueOf, so
        // null becomes "null"; "Long" parses the text form, so 1700 and "1700" both store 1700 and
        // non-numeric text throws NumberFormatException. The int and long setters take the value
        // before the key.
        if ("boolean".equals(type) && object instanceof Boolean) {
            SharedPerformanceManager.getDefaultInstance().putBoolean(key, (Boolean) object);
        } else if ("int".equals(type)) {
            SharedPerformanceManager.getDefaultInstance().putEncryptedInt((Integer) object, key);
        } else if ("String".equals(type)) {
            SharedPerformanceManager.getDefaultInstance().putEncryptedString(key, String.valueOf(object));
        } else if ("Long".equals(type)) {
            Long data = Long.parseLong(String.valueOf(object));
            SharedPerformanceManager.getDefaultInstance().putEncryptedLong(data, key);
        } else {
            LogManager.Logger.logInfo(TAG, "setSpValue -> else");
        }
        // Runs after the write whether or not the type matched, so any write to user_group_id
        // triggers the group popup when a listener exists.
        if ("user_group_id".equals(key) && RnUtils.getRnHomeListener() != null) {
            RnUtils.getRnHomeListener().onGroupPopup();
        }
    }

    @Override
    public void setSpValue(String key, String data) {
        // Always stored as an encrypted string, with no type handling.
        SharedPerformanceManager.getDefaultInstance().putEncryptedString(key, data);
        LogManager.Logger.logInfo(TAG, "setSpValue:" + key);
    }

    @Override
    public void setWindowSize(String prdId, Double width, Double height) {
        // Values for one prdId overwrite earlier ones; null sizes are stored as given.
        mWindowWidth.put(prdId, width);
        mWindowHeight.put(prdId, height);
    }

    @Override
    public Map<String, Double> getWindowSize(String prdId) {
        // A new map on each call; an unknown prdId yields {"width": null, "height": null}.
        Map<String, Double> mapSize = new HashMap<>();
        mapSize.put("width", mWindowWidth.get(prdId));
        mapSize.put("height", mWindowHeight.get(prdId));
        return mapSize;
    }

    /**
     * 3D物品云，缓存视频
     *
     */
    @Override
    public void downLoadVideo(final String url) {
        // Only non-empty http URLs are cached, and the URL must end in a file name; otherwise
        // nothing is downloaded.
        if (notValidUrl(url)) {
            return;
        }

        final String fileName = getFileNameFromUrl(url);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // The folder name matches the one getVideoCache and deleteOldVideoCache read, and lookup
        // there is by file name alone, so two URLs ending in the same name map to the same cache
        // entry.
        VideoUtils.downloadFile(url, fileName, "videoThreeDCache", new StringCallback() {
            @Override
            public void onResult(String path) {
                LogManager.Logger.logInfo(TAG, "downLoadVideo complete");
                // Pruning runs after a download completes, not before, so the new file counts
                // toward the age and count limits.
                deleteOldVideoCache();
            }
        });
    }

    /**
     * 3D物品云，通过url读取本地缓存视频
     *
     */
    @Override
    public String getVideoCache(final String url) {
        if (notValidUrl(url)) {
            return "";
        }
        final File filePool = new File(AppGlobals.getApplication().getFilesDir(), "videoThreeDCache");
        if (!filePool.exists()) {
            return "";
        }
        String fileName = getFileNameFromUrl(url);
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String absolutePath;
        final File file = new File(filePool, fileName);
        if (file.exists()) {
            if (FileUtils.isDeletablePath(file.getPath())) {
                absolutePath = Uri.fromFile(file).toString();
            } else {
                return "";
            }
        } else {
            return "";
        }

        return absolutePath;
    }

    @Override
    public void deleteCachePictures(String keys) {
        LogManager.Logger.logInfo(TAG, "deleteCachePictures");
        try {
            JSONArray uriJson = new JSONArray(keys);
            for (int i = 0; i < uriJson.length(); i++) {
                JSONObject itemObject = uriJson.getJSONObject(i);
                String uri = itemObject.getString("uri");
                if (TextUtils.isEmpty(uri)) {
                    continue;
                }
                final String path = Uri.parse(uri).getPath();
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // Canonicalising resolves ".." segments and links before the deletable-path check,
                // so the check applies to the file's real location.
                final File file = new File(path).getCanonicalFile();
                if (file.exists() && FileUtils.isDeletablePath(file.getPath())) {
                    file.delete();
                }
            }
        } catch (JSONException e) {
            LogManager.Logger.logError(TAG, "deleteCachePictures JSONException");
        } catch (IOException e) {
            LogManager.Logger.logError(TAG, "deleteCachePictures IOException");
        }
    }

    /**
     * 通过url返回文件名，否则返回空
     *
     */
    private String getFileNameFromUrl(final String url) {
        if (notValidUrl(url)) {
            return "";
        }
        if (!url.contains(File.separator)) {
            return "";
        }
        final int index = url.lastIndexOf(File.separator);
        if (index < url.length()) {
            return url.substring(index + 1);
        }
        return "";
    }

    private boolean notValidUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Empty strings and anything the host helper does not treat as an http URL count as
        // invalid.
        if (!HostUtils.isHttpUrl(url)) {
            return true;
        }
        return false;
    }

    /**
     * 删除一周前的缓存文件，并只保留最新的20个文件
     *
     */
    private void deleteOldVideoCache() {

        final File parentFile = new File(AppGlobals.getApplication().getFilesDir(), "videoThreeDCache");
        if (!parentFile.exists()) {
            return;
        }
        final File[] files = parentFile.listFiles();
        if (files == null) {
            return;
        }

        // Sorts ascending by modification time, so files[0] is the oldest; the trim at the end
        // relies on this order.
        Arrays.sort(files, (o1, o2) -> {
            if (o1.lastModified() > o2.lastModified()) {
                return 1;
            } else if (o1.lastModified() == o2.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        });

        final long now = System.currentTimeMillis();
        for (final File f : files) {
            // Seven days in milliseconds is 604,800,000; any file last modified longer ago than
            // that is deleted.
            if (now - f.lastModified() > 7L * 24L * 3600L * 1000L) {
                FileUtils.deleteFile(f);
            }
        }

        // The count uses the listing taken before the age pass, so files deleted above still
        // count. Example: 25 listed files delete indices 0 to 4, the five oldest, whether or not
        // the age pass already removed some of them.
        final int maxFiles = 20;
        if (files.length <= maxFiles) {
            return;
        }

        for (int i = 0; i < files.length - maxFiles; i++) {
            FileUtils.deleteFile(files[i]);
        }

    }

    /**
     * 弹出策略弹窗
     */
    @Override
    public void popStrategyDialog(Map<String, String> paramsMap) {
        LogManager.Logger.logDebug(TAG, "popStrategyDialog.");
        // A null map is logged and ignored; otherwise the map goes to the UI component unchanged
        // when that route resolves.
        if (paramsMap == null) {
            LogManager.Logger.logError(TAG, "params == null");
            return;
        }
        IComponent component = VMRouter.navigation("/component_uikit/ui");
        if (component instanceof IComponentUiKit) {
            ((IComponentUiKit) component).popStrategyDialog(paramsMap);
        }
    }

    /**
     * 上传ars设备数据
     */
    @Override
    public void sendArsDeviceData(String signData) {
        LogManager.Logger.logDebug(TAG, "sendArsDeviceData");
        // The device id comes from the SDK itself; the signed data is appended to the mall base
        // URL and sent to the bot-check URL with an empty last argument.
        String deviceId = ArsSdk.getSdevid(mContext);
        ArsSdk.sendArsData(mContext, URLConstants.getBotCheckUrl(),
            URLConstants.mallUrl + signData, deviceId, "");
    }

    @Override
    public void getArsDeviceData() {
        LogManager.Logger.logDebug(TAG, "getArsDeviceData");
        WebCookieUtils.setArsCookies(mContext);
    }

    /**
     * 设置当前pageId
     */
    @Override
    public void setCurrentPageId(String pageIndex, String pageCode, String searchId) {
        LogManager.Logger.logDebug(TAG, "setCurrentPageId");
        // Only for a logged-in user is the current page passed on; otherwise the call is only
        // logged.
        if (LoginUtils.isUserLoggedIn(mContext)) {
            IComponent component = VMRouter.navigation("/component_uikit/ui");
            if (component instanceof IComponentUiKit) {
                ((IComponentUiKit) component).setCurrentPageId(pageIndex, pageCode, searchId);
            }
        } else {
            LogManager.Logger.logDebug(TAG, "not login, skip setCurrentPageId");
        }
    }

    @Override
    public void queryShopMessageNum() {
        // With no share callback registered nothing is requested.
        if (CommonUtils.getShareCallback() != null) {
            CommonUtils.getShareCallback().requestMessageNum();
        }
    }

    /**
     * 刷新倒计时，结束后通知RN刷新
     */
    @Override
    public void openRefreshTimer() {
        LogManager.Logger.logInfo(TAG, "openRefreshTimer");
        if (mHost == null) {
            LogManager.Logger.logError(TAG, "openRefreshTimer host null return");
            return;
        }
        // Captured once, so every tick uses the same package; each call creates its own Timer
        // thread, so repeated calls run independent countdowns.
        final CommunicationPackage communicationPackage = mHost.getCommunicationReactPackage();
        final Timer timer = new Timer();
        // With no initial delay and a one-second period, the first run drops leftTime to 29000;
        // the 30th run, about 29 seconds after the call, brings it to 0, below 1000, so React
        // receives {"isRefresh": true} for action "timeState" on module "refresher" and the timer
        // stops.
        timer.schedule(new TimerTask() {
            public int leftTime = 30000;

            @Override
            public void run() {
                leftTime -= 1000;
                if (leftTime < 1000) {
                    WritableNativeMap map = new WritableNativeMap();
                    map.putBoolean("isRefresh", true);
                    communicationPackage.mModule.nativeCallReactAction(map, "timeState", "refresher");
                    timer.cancel();
                    LogManager.Logger.logInfo(TAG, "timerCancel");
                }
            }
        }, 0L, 1000L);
    }

    @Override
    public void reportEvent(String actionCode, Map<String, Object> params) {
        LogManager.Logger.logInfo(TAG, "reportEvent");
        // actionCode must be non-null; 920000160 reports a finished product load and 920000161 a
        // failed one, and other codes are only logged.
        if (actionCode.equals("920000160")) {
            reportRnPrdLoadComplete(params);
        } else if (actionCode.equals("920000161")) {
            reportRnPrdLoadError(params);
        } else {
            LogManager.Logger.logInfo(TAG, "reportEvent unUnsed actionCode");
        }
    }

    private void reportRnPrdLoadComplete(Map<String, Object> params) {
        LogManager.Logger.logInfo(TAG, "reportRnPrdLoadComplete");
        try {
            String prdId = String.valueOf(params.get("prdId"));
            String skuCode = String.valueOf(params.get("skuCode"));
            // A missing finishTime becomes the text "null", which throws NumberFormatException and
            // is caught below, so no report is sent.
            long finishTime = Long.parseLong(String.valueOf(params.get("finishTime")));
            // A begin time of 0 means none was recorded for this product, so nothing is reported.
            long beginTime = RnNetworkUtils.getPrdBeginTimeMap(prdId);
            if (beginTime == 0L) {
                return;
            }
            Map reportMap = new HashMap<>();
            reportMap.put("load", String.valueOf(1));
            reportMap.put("prdId", prdId);
            reportMap.put("skuCode", skuCode);
            // Example: begin 3200 and finish 5000 give loadTime "1800"; both values are used as
            // given, in whatever unit the page and the begin-time map share.
            long loadTime = finishTime - beginTime;
            reportMap.put("loadTime", String.valueOf(loadTime));
            // Analytics receives a copy taken before exceptionType is added, so only the business
            // report below carries that field.
            AnalyticsControl.onEventWithMap(AppGlobals.getApplication(), "920000160", new LinkedHashMap<>(reportMap));
            reportMap.put("exceptionType", "RnDetailLoadTime");
            LogManager.Logger.logInfo(TAG, "reportRnPrdLoadComplete prdId:" + prdId + " loadTime:" + loadTime);
            RnBusinessReportProxy.getInstance().report(null, reportMap);
        } catch (NumberFormatException | NullPointerException e) {
            LogManager.Logger.logInfo(TAG, "reportRnPrdLoadComplete meet NumberFormatException");
        }
    }

    private void reportRnPrdLoadError(Map<String, Object> params) {
        LogManager.Logger.logInfo(TAG, "reportRnPrdLoadError");
        // Absent values become the text "null" through String.valueOf instead of failing, and the
        // report is still sent.
        String prdId = String.valueOf(params.get("prdId"));
        String skuCode = String.valueOf(params.get("skuCode"));
        String reason = String.valueOf(params.get("reason"));
        String stack = String.valueOf(params.get("stack"));
        Map reportMap = new HashMap<>();
        reportMap.put("load", String.valueOf(1));
        reportMap.put("prdId", prdId);
        reportMap.put("skuCode", skuCode);
        reportMap.put("reason", reason);
        reportMap.put("stack", stack);
        // As in the load-complete report, the analytics copy is taken before exceptionType is set
        // to RnDetailError.
        AnalyticsControl.onEventWithMap(AppGlobals.getApplication(), "920000161", new LinkedHashMap<>(reportMap));
        reportMap.put("exceptionType", "RnDetailError");
        RnBusinessReportProxy.getInstance().report(null, reportMap);
    }

    /**
     * 删除日历事件
     *
     */
    @Override
    public void cancelCalendar(long calendarId, IRnCommonCallBack<Map<String, Long>> callBack){
        // Callback and event id are stored on the shared calendar helper before the permission
        // check, so they are set even when the permission is not yet granted and the cancel does
        // not run here; the request code is 288.
        CalendarUtils.getInstance().setCallBack(callBack);
        CalendarUtils.getInstance().setEventId(calendarId);

        if (PermissionUtils.checkAndRequestPermission(mHost.getCurrentActivity(), "android.permission.WRITE_CALENDAR", 288)) {
            CalendarUtils.getInstance().cancelEvent(mHost.getCurrentActivity(), calendarId);
        }
    }

    /**
     * 保存日历事件
     *
     */
    @Override
    public void insertCalendar(Map<String, Object> calendarData, IRnCommonCallBack<Map<String, Long>> callBack){
        // Same pattern as cancelCalendar with request code 128; the data is both stored on the
        // helper and passed directly to insertEvent.
        CalendarUtils.getInstance().setCallBack(callBack);
        CalendarUtils.getInstance().setParams(calendarData);

        if (PermissionUtils.checkAndRequestPermission(mHost.getCurrentActivity(), "android.permission.WRITE_CALENDAR", 128)) {
            CalendarUtils.getInstance().insertEvent(mHost.getCurrentActivity(), calendarData);
        }
    }

    /**
     * 选择联系人，结果通过回调返回
     */
    @Override
    public void selectContactMan(IRnCommonCallBack<Map<String,String>> callBack) {
        // The result callback is handed to the capability helper before the contact picker is
        // started with request code 4; the chosen contact does not come back through this method.
        ArCapabilityHelper.setCallback(callBack);
        ContactsManager.startContacts(mHost.getCurrentActivity(), 4);
    }

    /**
     * 是否为暗黑模式
     */
    @Override
    public boolean getRnDarkModeStatus() {
        return ViewUtils3.isDarkMode();
    }

    /**
     * RN页面高度
     */
    @Override
    public int getRnPageHeight() {
        // Set by the full constructor; the short constructor leaves it at 0.
        return mRnPageHeight;
    }

    @Override
    public int getPageIndex() {
        return CommonUtils.getCurrentIndex();
    }

    @Override
    public boolean clearApiCacheByUrl(List<String> urls) {
        // Without a cache, as with the short constructor, false is returned; otherwise the cache's
        // own result is passed back.
        if (mCommonCache == null) {
            LogManager.Logger.logInfo(TAG, "clearApiCacheByUrl mCommonInfo is null");
            return false;
        }

        return mCommonCache.clearApiCacheByUrl(urls);
    }

}
