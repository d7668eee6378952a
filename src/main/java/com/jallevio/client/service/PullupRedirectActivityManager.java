/*
 * Routes an external launch (a deep link or an http/https app link) to an in-app screen.
 * redirectActivity(Activity, Intent) splits by scheme: web links go to handleAppLinksIntent, which
 * matches the link host against the WAP host, the short-link domain or the queue domain. Other
 * schemes go to redirectActivity(Activity, Uri), which either opens a home category tab or decodes
 * the "launchExtra" JSON query into a LaunchExtra and picks an activity from ACTIVITY_MAP by its
 * id. Along the way the cid and wi values are handed to BaseUtils.saveCidAndWi, and back-to-caller
 * info is stored on the application or put on the launch intent. Screens open through
 * startActivity, ActivitySkipUtils or VMRouter postcards; the only shared state is the static
 * id-to-activity map.
 */
package com.jallevio.client.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.LaunchExtra;
import com.jallevio.client.framework.bean.Param;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.ToOtherApp;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.fragment.RnProductDetailActivity;
import com.jallevio.client.product.rn.RnCarDetailActivity;
import com.jallevio.client.service.activity.BuyInsuranceGetSNActivity;
import com.jallevio.client.splash.fragment.ShortPullUpActivity;

import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.huawei.jallevio.data.attribution.AdsAttribution;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils2.PullUpUtils;
import unnamed.LogManager;
import unnamed.NumberParser;
import unnamed.PageUtils;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import unnamed.ServerUrls;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ShareNavigator;
import unnamed.HostUtils;
import unnamed.ListUtils;
import unnamed.UriUtils;

public class PullupRedirectActivityManager {
    /**
     * LaunchExtra type value meaning the launch carries its own url, which must be https and pass
     * FilterUtil.isInUrlFilterList, and is then put on the intent as the "url" extra.
     */
    private static final int TYPE_URL = 1;

    private static final int ID_JALLEVIO_HOME = 10;

    private static final int ID_PRODUCT_DETAIL = 20;

    private static final int ID_DEFAULT_PRDDETAIL = 0;

    private static final int ID_CAMPAIGN = 30;

    private static final int ID_ORDER = 50;

    private static final int ID_PANIC = 40;
    private static final String TAG = "PullupRedirectActivityManager";

    private static final String KEY_CID = "cid";

    private static final String KEY_WI = "wi";

    /**
     * Maps a LaunchExtra id to the activity to start. Ids 0 and 20 both give product detail, and
     * 30, 40 and 50 give the single-page activity. An id that is not in the map makes
     * redirectOtherActivity return false.
     */
    private static final SparseArray<Class<? extends Activity>> ACTIVITY_MAP = new SparseArray<>();

    /**
     * Substring of a launchExtra url that diverts the launch to BuyInsuranceGetSNActivity instead
     * of the mapped class.
     */
    private static final String BUY_INSURANCE = "tcsProductIndex";

    static {
        ACTIVITY_MAP.append(ID_DEFAULT_PRDDETAIL, RnProductDetailActivity.class);
        ACTIVITY_MAP.append(ID_JALLEVIO_HOME, JallevioWapActivity.class);
        ACTIVITY_MAP.append(ID_PRODUCT_DETAIL, RnProductDetailActivity.class);
        ACTIVITY_MAP.append(ID_CAMPAIGN, SinglePageActivity.class);
        ACTIVITY_MAP.append(ID_PANIC, SinglePageActivity.class);
        ACTIVITY_MAP.append(ID_ORDER, SinglePageActivity.class);
    }

    /**
     * Returns false only when getData() returns null. If getData() throws, the exception is logged
     * and handling goes on. Once past that check it returns true, even if the later handling fails
     * or returns false.
     */
    public static boolean redirectActivity(Activity activity, Intent intent) {
        try {
            if (intent.getData() == null) {
                return false;
            }
        } catch (Exception e) {
            LogManager.error(TAG, "redirectActivity getData Exception.");
        }
        // Exact, case-sensitive comparison, so any scheme other than "http" or "https" takes the
        // deep-link path. The boolean returned by the Uri overload is discarded.
        if (!"https".equals(intent.getScheme())
                && !"http".equals(intent.getScheme())) {
            try {
                redirectActivity(activity, intent.getData());
            } catch (Exception e) {
                LogManager.error(TAG, "redirectActivity Exception.");
            }
        } else {
            handleAppLinksIntent(activity, intent);
        }
        return true;
    }

    /**
     * 处理http/https的applink拉起
     * @param activity activity
     * @param intent intent
     */
    public static void handleAppLinksIntent(Activity activity, Intent intent) {
        try {
            Uri uriValue = intent.getData();
            if (uriValue == null) {
                return;
            }
            // java.net.URI supplies the host, decoded path, raw path and raw authority used below.
            // A malformed link throws URISyntaxException, which the outer catch logs, so nothing
            // opens.
            URI uri = new URI(uriValue.toString());
            String uriString = intent.getDataString();
            LogManager.info(TAG, "handleAppLinksIntent dataString");
            if (TextUtils.isEmpty(uriString)) {
                return;
            }
            // Runs before any host check, so links on unrecognised hosts still record attribution.
            // This is a plain substring test; getAndSaveCidWi then reads the real values by
            // parameter name.
            if (ListUtils.contains(uriString, "cid=") || ListUtils.contains(uriString, "wi=")) {
                getAndSaveCidWi(intent, activity);
            }
            // Despite its name, this variable holds the link's host, which is compared against the
            // allowed domains below.
            String scheme = uri.getHost();
            if (TextUtils.isEmpty(scheme)) {
                return;
            }
            LogManager.info(TAG, "handleAppLinksIntent host");
            String host = new URI(EnvConstants.getWapHost()).getHost();
            if (HostUtils.isAllowedDomain(host, scheme)) {
                AdsAttribution.getInstance().handleAttributionUri(uriValue);
                // getPath() is the decoded path, and it is what handleWapUrl matches against. The
                // raw path is used only to edit the full string.
                String wapHostUrl = uri.getPath();
                // Strips the "/v" prefix: "/v/product/123" becomes "/product/123". The raw path
                // is quoted so replaceFirst matches it literally.
                if (wapHostUrl.startsWith("/v/")) {
                    wapHostUrl = wapHostUrl.substring(2);
                    uriString = uriString.replaceFirst(Pattern.quote(uri.getRawPath()),
                            Matcher.quoteReplacement(uri.getRawPath().substring(2)));
                }
                handleWapUrl(activity, uriString, wapHostUrl);
            } else if (HostUtils.isAllowedDomain(EnvConstants.getShortDomain(), scheme)) {
                // Short links are forced to https before ShortPullUpActivity receives them.
                if (uriString.startsWith("http://")) {
                    uriString = uriString.replaceFirst("http://", "https://");
                }
                toShortPullUpActivity(activity, uriString);
            } else if (HostUtils.isAllowedDomain(UriUtils.getHostFromString(EnvConstants.getQueueBaseUrl()), scheme)) {
                // Keeps everything after the first occurrence of the authority (path, query and
                // fragment) and appends it to the queue base url. For example, a link whose
                // authority is followed by "/rush?x=1" becomes getQueueBaseUrl() + "/rush?x=1".
                String rushBuyDetailString =
                        uriString.substring(uriString.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
                LogManager.info(TAG, "rushBuyDetailString = ");
                String appUrl = EnvConstants.getQueueBaseUrl() + rushBuyDetailString;
                toSinglePageActivity(activity, appUrl, null);
            } else {
                LogManager.info(TAG, "----else getApplinksRushbuyHost = ");
            }
        } catch (Exception e) {
            LogManager.error(TAG, "handleAppLinksIntent=Exception");
        }
    }

    /**
     * A null uri returns false. A path of exactly "/category" opens the home category tab and
     * returns true. Any other path depends on a valid "launchExtra" parameter.
     */
    public static boolean redirectActivity(Activity activity, Uri uriValue) {
        LogManager.info(TAG,"redirectActivity");
        if (uriValue != null) {
            String path = uriValue.getPath();
            if (!"/category".equals(path)) {
                return redirectOtherActivity(activity, uriValue);
            } else {
                handleCateGory(activity, uriValue);
                return true;
            }
        }
        return false;
    }

    private static void handleCateGory(Activity activity, Uri uriValue) {

        final String cid = SafeUriWrapper.getQueryParameterSafe(uriValue, KEY_CID);
        final String wi = SafeUriWrapper.getQueryParameterSafe(uriValue, KEY_WI);
        // cid and wi are saved before navigation, even when the category index is bad.
        BaseUtils.saveCidAndWi(activity, wi, cid);

        VMPostcard postcard = new VMPostcard("/home/main");
        try {
            // A missing or non-numeric categoryIndex makes parseInt throw NumberFormatException.
            // Only the extra is then skipped; tabIndex 1 is still set and navigation still
            // happens.
            final int index = Integer.parseInt(SafeUriWrapper.getQueryParameterSafe(uriValue, "categoryIndex"));
            postcard.withInt("categoryIndex", index);
        } catch (NumberFormatException e) {
            LogManager.error(TAG, "handleCateGory.NumberFormatException = ");
        }

        postcard.withInt("tabIndex", 1);

        VMRouter.navigation(activity, postcard);
    }

    /**
     * Returns false, before anything is saved or opened, when launchExtra is absent, is not valid
     * JSON, or has an id with no entry in ACTIVITY_MAP. Otherwise it opens a screen and returns
     * true, unless the type-url check in the five-argument overload fails.
     */
    private static boolean redirectOtherActivity(Activity activity, Uri uriValue) {
        String launchExtraJsonString  = SafeUriWrapper.getQueryParameterSafe(uriValue,"launchExtra");

        LogManager.info(TAG,"launchExtra-:");

        if(TextUtils.isEmpty(launchExtraJsonString)) {
            return false;
        }

        // getLaunchExtra returns null when Gson throws JsonSyntaxException.
        LaunchExtra launchExtra = getLaunchExtra(launchExtraJsonString);
        if (launchExtra == null) {
            LogManager.error(TAG,"no launchExtra data");
            return false;
        }

        Class activityClazz = ACTIVITY_MAP.get(launchExtra.getId());

        if (activityClazz == null) {
            LogManager.error(TAG,"illeagal activity id");
            return false;
        }

        final String backUrl = SafeUriWrapper.getQueryParameterSafe(uriValue,"backurl");
        // The title falls back from the "backtitle" parameter to launchExtra.getPs(), and then to
        // null.
        final String backTitle = getBackTitle(SafeUriWrapper.getQueryParameterSafe(uriValue,"backtitle"), launchExtra, null);

        // Back info is stored on the application only when both the url and the title are
        // non-empty.
        if (BaseUtils.isNotEmpty(backUrl) && BaseUtils.isNotEmpty(backTitle)) {
            LogManager.info(TAG,"redirectOtherActivity save back info");
            JallevioFrameworkApplication.getInstance().setClientInfo(backTitle,backUrl);
        }

        LogManager.info(TAG,"launch from scheme 100000001");

        //埋点启动打开
        if (JallevioFrameworkApplication.getInstance() != null && !JallevioFrameworkApplication.getInstance().hasReport()) {
            startUpHiAnaly(activity);
            JallevioFrameworkApplication.getInstance().setHasReport(true);
        }

        // Called with a null intent, so here it only saves cid and wi from the params. For ids
        // other than home, the five-argument overload calls it again with the real intent, so cid
        // and wi are saved twice.
        dealWithParams(activity,null, launchExtra.getParams());

        // The insurance url check runs before the id dispatch, so it wins over any mapped class,
        // including home.
        if (negativeScreenSkip(activity, launchExtra)) {
            return true;
        }

        LogManager.info(TAG,"redirectOtherActivity launchExtra.getId():" + launchExtra.getId());
        if (launchExtra.getId() != ID_JALLEVIO_HOME) {
            return redirectOtherActivity(activity, activityClazz, launchExtra, backUrl, backTitle);
        } else {
            jumpJallevioWapActivity(activity, backUrl, backTitle, uriValue);
        }

        return true;
    }

    /**
     * Attaches back info as a ToOtherApp extra with page index 0. When preview mode applies, that
     * intent is dropped and the preview page opens instead.
     */
    private static void jumpJallevioWapActivity(Activity activity, String backUrl, String backTitle, Uri uriValue) {
        Intent intent = new Intent(activity, JallevioWapActivity.class);
        backToOtherApp(backUrl, backTitle, 0, intent);
        if (isJumpJalleVioPreviewPage(activity, uriValue)) {
            return;
        }
        activity.startActivity(intent);
    }

    private static boolean isJumpJalleVioPreviewPage(Activity activity, Uri uriValue) {
        // Preview mode needs the parameter to equal exactly "true"; "TRUE" or "1" opens the normal
        // WAP activity.
        String preview = SafeUriWrapper.getQueryParameterSafe(uriValue, "preview");
        boolean previewMode = "true".equals(preview);
        if (!previewMode) {
            return false;
        }

        Set<String> params = SafeUriWrapper.getQueryParameterNamesSafe(uriValue);
        if (params == null || params.isEmpty()) {
            return false;
        }

        return constructJalleVioPreviewPageUrl(activity, uriValue, params);
    }

    /**
     * Rebuilds the query from every parameter name, Uri.encode-ing each key and value, and opens
     * "index.html?" under the WAP host through the homePreview route. For example,
     * "?preview=true&a=b c" gives "index.html?preview=true&a=b%20c".
     */
    private static boolean constructJalleVioPreviewPageUrl(Activity activity, Uri uriValue, Set<String> params) {
        StringBuilder sb = new StringBuilder();
        for (String key : params) {
            String value = SafeUriWrapper.getQueryParameterSafe(uriValue, key);
            sb.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(value));
        }
        if (sb.length() == 0) {
            return false;
        }

        // Each entry is prefixed with "&", so a non-empty builder always starts with one, and it
        // is dropped here.
        if (sb.indexOf("&") == 0) {
            sb.deleteCharAt(0);
        }


        String preViewPath = EnvConstants.getWapHost() + "index.html?" + sb.toString();
        PageUtils.navigateWithParams(activity, preViewPath, "jallevio://com.jallevio.client/home/homePreview");
        return true;
    }

    private static void backToOtherApp(String backUrl, String backTitle, int index, Intent intent) {
        // Adds no extra unless both the title and the url are non-empty.
        if (TextUtils.isEmpty(backTitle) || TextUtils.isEmpty(backUrl)) {
            return;
        }
        ToOtherApp toOtherApp = new ToOtherApp();
        toOtherApp.setBackUrl(backUrl);
        toOtherApp.setTitle(backTitle);
        toOtherApp.setPageIndex(index);
        intent.putExtra("toOtherApp", toOtherApp);

    }

    /**
     * Priority order is the given title if non-empty, then launchExtra.getPs() if non-empty, then
     * defaultTitle. The only caller passes null as the default.
     */
    private static String getBackTitle(String backTitle, LaunchExtra launchExtra, String defaultTitle) {
        if (!BaseUtils.isNotEmpty(backTitle)) {
            if (BaseUtils.isNotEmpty(launchExtra.getPs())) {
                backTitle = launchExtra.getPs();
            } else {
                backTitle = defaultTitle;
            }
        }
        return backTitle;
    }

    private static boolean negativeScreenSkip(Activity activity, LaunchExtra launchExtra) {

        // Matches BUY_INSURANCE anywhere in the url, query included.
        if ((!BaseUtils.isEmpty(launchExtra.getUrl()))
                && (launchExtra.getUrl().contains(BUY_INSURANCE))) {
            jumpBuySNActitity(activity);
            return true;
        }

        return false;

    }

    private static void jumpBuySNActitity(Activity activity) {
        Intent intent = new Intent(activity, BuyInsuranceGetSNActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 启动其余activity
     * @param activity 页面
     * @param clazz 类
     * @param launchExtra 启动参数
     * @param backUrl url
     * @param backTitle 返回原页面title
     * @return 是否成功
     */
    private static boolean redirectOtherActivity(Activity activity, Class clazz, LaunchExtra launchExtra, String backUrl, String backTitle) {
        // getIntent may replace the product detail class with the car detail class, based on the
        // params.
        Intent intent = getIntent(activity,clazz, launchExtra);

        //优先url模式
        if (TYPE_URL == launchExtra.getType()) {
            String url = launchExtra.getUrl();

            // The url type needs an https scheme and FilterUtil.isInUrlFilterList. Otherwise it returns
            // false and nothing is launched.
            if (TextUtils.isEmpty(url) || !(UriUtils.getSchemeFromString(url).equals("https")
                && FilterUtil.isInUrlFilterList(url))) {
                LogManager.error(TAG,"claimed type url but no url received");
                return false;
            }

            // The url type adds back extras only when both values are non-empty. Other types add
            // them unconditionally, possibly as null.
            if (!TextUtils.isEmpty(backTitle) && !TextUtils.isEmpty(backUrl)) {
                intent.putExtra("backurl", backUrl);
                intent.putExtra("backtitle", backTitle);
            }
        } else {

            intent.putExtra("backurl",backUrl);
            intent.putExtra("backtitle",backTitle);
        }

        // Param extras are put after back extras, so a param keyed "backurl" overwrites it. The
        // checked url of the url type is put afterwards, so a param keyed "url" never replaces it.
        dealWithParams(activity, intent, launchExtra.getParams());
        if (TYPE_URL == launchExtra.getType()) {
            intent.putExtra("url", launchExtra.getUrl());
        }

        // When launchExtra.isEmpty() is true, the prepared intent is discarded and the home main
        // page opens instead.
        if (launchExtra.isEmpty()) {
            VMPostcard postcard = new VMPostcard("/home/main");
            VMRouter.navigation(activity, postcard);
        } else {

            // Matches on the class name, so RnCarDetailActivity, whose name does not contain
            // "RnProductDetailActivity", records no start time. The prdId comes from a param extra
            // and may be null.
            if (intent.getComponent() != null && !TextUtils.isEmpty(intent.getComponent().getClassName()) && intent.getComponent().getClassName().contains("RnProductDetailActivity")) {
                //记录打开商详的开始时间
                RnNetworkUtils.setPrdBeginTimeMap(intent.getStringExtra("prdId"));
            }
            activity.startActivity(intent);
        }

        return true;
    }

    /**
     * Only the product detail class gets a second look: the params go into a map, where a repeated
     * key keeps its last value, and PageUtils.isCardRnProduct picks the car detail activity. Null
     * params give plain product detail.
     */
    private static Intent getIntent(Activity activity,Class clazz, LaunchExtra launchExtra) {
        if(clazz == RnProductDetailActivity.class) {
            Map<String,String> itemParams = new HashMap<>();

            if(launchExtra.getParams() == null) {
                return new Intent(activity, clazz);
            }

            for(Param param : launchExtra.getParams()) {
                itemParams.put(param.getKey(),param.getValue());
            }

            if(PageUtils.isCardRnProduct(activity,itemParams)) {
                return new Intent(activity, RnCarDetailActivity.class);
            } else {
                return new Intent(activity, RnProductDetailActivity.class);
            }
        } else {
            return new Intent(activity, clazz);
        }
    }



    /**
     * A non-empty targetVersion that this app version does not reach opens the link as a WAP page.
     * Otherwise the activity page opens with the link's query.
     */
    private static void startActivityPage(Activity activity, String url) {
        LogManager.info(TAG, "startActivityPage url:");
        Uri uri = Uri.parse(url);
        String backUrl = SafeUriWrapper.getQueryParameterSafe(uri,"backurl");
        String backTitle = SafeUriWrapper.getQueryParameterSafe(uri,"backtitle");
        String targetVersion = SafeUriWrapper.getQueryParameterSafe(uri,"targetVersion");
        // Back info is stored only when both the "backurl" and "backtitle" parameters are
        // non-empty.
        if (!(TextUtils.isEmpty(backTitle) || TextUtils.isEmpty(backUrl))) {
            JallevioFrameworkApplication.getInstance().setClientInfo(backTitle,backUrl);
        }

        // The whole url, not just targetVersion, goes to the version check.
        if (BaseUtils.isNotEmpty(targetVersion) && !PageUtils.isVersionSatisfied(activity, url)) {
            jumpWapUrl(activity, url);
        } else {
            PageUtils.navigateWithParams(activity, url, "jallevio://com.jallevio.client/home/activity");
        }
    }

    private static void startLive(Activity activity) {
        VMPostcard postcard = new VMPostcard("/live", "home");
        VMRouter.navigation(activity, postcard);
    }

    private static void jumpWapUrl(Activity activity, String url) {
        PageUtils.startActivityByUrl(activity, url);
    }

    /**
     * wap启动，h5拼凑很多参数的地方，就需要看这个方法了
     * @param activity activity
     * @param uriStringRedirrect 总的地址
     * @param gotoTemplatePath 目标地址
     */
    private static void handleWapUrl(Activity activity, String uriStringRedirrect, String gotoTemplatePath) {
        // Branches are tested in order, and the first one that matches wins. Most are substring
        // tests, so "/content/product/1" takes the product branch, because "product" is checked
        // before "content". An empty path or "/" opens home tab 0.
        if (TextUtils.isEmpty(gotoTemplatePath) || "/".equals(gotoTemplatePath)) {
            LogManager.info(TAG, "跳转首页2");
            gotoMainPage(activity, 0);
        } else if (gotoTemplatePath.contains("product")) {
            LogManager.info(TAG, "跳转商品详情");
            Uri productUri = Uri.parse(uriStringRedirrect);
            if(!PageUtils.tryJumpNative(activity, productUri.getHost(), productUri.getPath(), uriStringRedirrect)){
                jumpWapUrl(activity, uriStringRedirrect);
            }
        } else if (gotoTemplatePath.contains("content")) {
            // Tests the whole link string, query included, so "/content/index?x=1" opens the
            // discover detail instead of tab 2.
            if (uriStringRedirrect.endsWith("/index")) {
                LogManager.info(TAG, "切到发现页 = ");
                gotoMainPage(activity, 2);
            } else {
                startDiscoverPageActivity(activity, uriStringRedirrect);
            }
        } else if (gotoTemplatePath.contains("priority")) {
            startPriority(activity, uriStringRedirrect);
        } else if (PageUtils.isLivePath(gotoTemplatePath)) {
            LogManager.info(TAG, "跳转直播页");
            startLive(activity);
        } else if (gotoTemplatePath.contains("member/order")) {
            LogManager.info(TAG, "跳转订单页");
            startOrderActicity(activity, uriStringRedirrect);
        } else if (gotoTemplatePath.contains("member/inviteGift")) {
            LogManager.info(TAG, "邀请有礼");
        } else if(gotoTemplatePath.contains("member/birthday")) {
            LogManager.info(TAG,"生日礼包领取");
            startBirthdayGift(activity, uriStringRedirrect);
        } else if ((gotoTemplatePath.contains("portal/activity")
                || gotoTemplatePath.contains("portal/spactivity"))) { //运营h5部分
            LogManager.info(TAG, "RN活动页");
            startActivityPage(activity, uriStringRedirrect);
        } else if (gotoTemplatePath.contains("order/confirm")
                || gotoTemplatePath.contains("member/buyServicesIndexFW")
                || gotoTemplatePath.contains("bpreact/serviceProduct/common")) {
            toSinglePageActivity(activity, uriStringRedirrect, null);
        } else if (isRushResult(uriStringRedirrect)) {
            ShareNavigator.navigateToHomeTab(activity);
        } else {
            jumpWapUrl(activity, uriStringRedirrect);
        }
    }

    /**
     * True only for links that start with the pcode result url and do not contain "homevision=1";
     * empty input gives false.
     */
    private static boolean isRushResult(String url) {
        if (BaseUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(URLConstants.getPcodeResultUrl())
                && !url.contains("homevision=1");
    }

    private static void gotoMainPage(Activity activity, int index) {
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.withInt("tabIndex", index);
        VMRouter.navigation(activity, postcard);
    }

    /**
     * The analytics event is reported only when the link has a cid. The page url is then BASE_URL
     * plus everything after the last "/member" slash; for example, ".../member/order?s=1" gives
     * BASE_URL + "member/order?s=1".
     */
    private static void startOrderActicity(Activity activity, String uriStringRedirrect) {
        Uri parse = Uri.parse(uriStringRedirrect);
        String cid = SafeUriWrapper.getQueryParameterSafe(parse, KEY_CID);

        if (!BaseUtils.isEmpty(cid)){
            LinkedHashMap<String, Object> mapRedirrctOrder = new LinkedHashMap<>();
            mapRedirrctOrder.put("orderCategory", String.valueOf(1));
            mapRedirrctOrder.put("load", String.valueOf(1));
            mapRedirrctOrder.put("at", String.valueOf(10));
            mapRedirrctOrder.put("CID", cid);
            HiAnalyticsControl.reportEvent(activity,"100330001", new HiAnalyticsContent(mapRedirrctOrder));
        }

        String appPath = uriStringRedirrect.substring(uriStringRedirrect.lastIndexOf("/member") + 1,
                uriStringRedirrect.length());
        LogManager.info(TAG, "跳转为付款，appPath");
        appPath = URLConstants.BASE_URL + appPath;
        LogManager.info(TAG, "跳转为付款，appurl");
        toSinglePageActivity(activity, appPath, null);
    }

    /**
     * 生日礼包页面跳转
     * @param activity activity
     * @param uriStringRedirrect url
     */
    private static void startBirthdayGift(Activity activity, String uriStringRedirrect) {
        // lastIndexOf plus 1 drops the slash, so ".../member/birthday?id=7" gives BASE_URL +
        // "member/birthday?id=7". The bounds check returns without navigating when the index falls
        // outside the string.
        int index = uriStringRedirrect.lastIndexOf("/member") + 1;
        if(index < 0 || index >= uriStringRedirrect.length()) {
            return;
        }

        String appPath = uriStringRedirrect.substring(index,
                uriStringRedirrect.length());

        appPath = URLConstants.BASE_URL + appPath;
        LogManager.info(TAG, "跳转生日礼包 = ");
        toSinglePageActivity(activity, appPath, null);
    }

    /**
     * 发现页跳转
     * @param activity activity
     * @param uriStringRedirrect url
     */
    private static void startDiscoverPageActivity(Activity activity, String uriStringRedirrect) {

        // Keeps the text from the last "content/" onward, so ".../content/a/b" opens the discover
        // detail with BASE_URL + "content/a/b".
        int index = uriStringRedirrect.lastIndexOf("content/");
        if(index < 0 || index >= uriStringRedirrect.length()) {
            return;
        }
        String appPath = uriStringRedirrect.substring(index,
                uriStringRedirrect.length());

        appPath = URLConstants.BASE_URL + appPath;
        VMPostcard postcard = new VMPostcard("/discover/detail");
        LogManager.info(TAG, "跳转内容频道,appUrl = ");
        postcard.withString("url", appPath);
        VMRouter.navigation(activity, postcard);
    }

    /**
     * 优购码跳转
     * @param activity activity
     * @param uriStringRedirrect url
     */
    private static void startPriority(Activity activity, String uriStringRedirrect) {
        // As with birthday, ".../priority/x?y=1" gives BASE_URL + "priority/x?y=1".
        int index = uriStringRedirrect.lastIndexOf("/priority") + 1;
        if (index < 0 || index >= uriStringRedirrect.length()) {
            return;
        }
        String appPriorityUrl = uriStringRedirrect.substring(index,
                uriStringRedirrect.length());

        appPriorityUrl = URLConstants.BASE_URL + appPriorityUrl;
        LogManager.info(TAG, "跳转优购码,appPriorityUrl = ");
        toSinglePageActivity(activity, appPriorityUrl, null);
    }

    /**
     * Stores 1 under "isHaveF" in encrypted preferences before starting ShortPullUpActivity.
     * ActivitySkipUtils.startActivityNewTask is used because a plain Context may not be an
     * Activity.
     */
    private static void toShortPullUpActivity(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            LogManager.error(TAG, "toShortPullUpActivity context or url is null");
            return;
        }
        SharedPerformanceManager.getInstance(context).putEncryptedInt(1, "isHaveF");
        Intent intent = new Intent(context, ShortPullUpActivity.class);
        intent.putExtra("url", url);
        ActivitySkipUtils.startActivityNewTask(context, intent);
    }

    /**
     * IS_FROM_PULL is added only when isPull is non-null, and every call in this file passes null.
     */
    private static void toSinglePageActivity(Context context, String url, Boolean isPull) {
        if (context == null || TextUtils.isEmpty(url)) {
            LogManager.error(TAG, "toSinglePageActivity context or url is null");
            return;
        }

        VMPostcard vmPostcard = new VMPostcard("/commonh5/singlepage");
        vmPostcard.withString("url", url);
        if(isPull != null) {
            vmPostcard.withBoolean("IS_FROM_PULL", isPull);
        }

        VMRouter.navigation(context, vmPostcard);
    }

    /**
     * Builds event 100000001 from the launch state, the pull-up type, app, url and notification
     * title from PullUpUtils, and the accessibility mode.
     */
    private static void startUpHiAnaly(Activity activity) {
        int extraState = EmuiUtils.getAccessibilityMode(activity);
        LogManager.info("PullUpUtils", "PullupRedirectActivityManager launch from scheme 100000001");
        int switchState = BaseUtils.getAppLaunchState(activity);
        HiAnalyticsContent.ContentBean bean = new HiAnalyticsContent.ContentBean();
        bean.setStartType(switchState).setPullUpType(PullUpUtils.getPullUpType())
                .setPullUpApp(PullUpUtils.getPullUpUrl()).setTitle(PullUpUtils.getNotificationBarTitle())
                .setUrl(PullUpUtils.getPullUpUrlFromIntent(null)).setAccessibilityType(String.valueOf(extraState));
        HiAnalyticsControl.reportEvent(activity, "100000001", new HiAnalyticsContent(bean));
    }

    /**
     * 获取Launch Extras 参数
     *
     * @param jsonString json
     * @return LaunchExtra
     */
    private static LaunchExtra getLaunchExtra(String jsonString) {
        // A null return makes redirectOtherActivity reject the launch.
        try {
            LogManager.info(TAG, "launchExtra1");
            return new Gson().fromJson(jsonString, LaunchExtra.class);
        } catch (JsonSyntaxException e) {
            LogManager.error(TAG, "parse launchExtra err : ");
            return null;
        }
    }

    /**
     * When an intent is given, each param becomes a string extra, with skuCode also copied as
     * "sbomCode". A repeated cid or wi keeps its last value. saveCidAndWi is called whenever
     * params is non-null, with "" for any key not present.
     */
    private static void dealWithParams(Context context,Intent intent, List<Param> params) {

        if(params == null) {
            return;
        }
        LogManager.info(TAG,"dealWithParams");
        String wi = "";
        String cid = "";

        for(Param param : params) {

            if (intent != null) {
                intent.putExtra(param.getKey(), param.getValue());
                putSbomCode(intent, param);
            }

            if (KEY_CID.equals(param.getKey())) {
                cid = param.getValue();
            } else if (KEY_WI.equals(param.getKey())) {
                wi = param.getValue();
            }

        }

        BaseUtils.saveCidAndWi(context, wi, cid);
    }

    private static void putSbomCode(Intent intent, Param param) {
        if ("skuCode".equals(param.getKey())) {
            intent.putExtra("sbomCode", param.getValue());
        }
    }


    /**
     * Removing every "#" folds a fragment into the path, so a query after it becomes readable. For
     * example, ".../p#/x?cid=1" becomes ".../p/x?cid=1", and cid then reads as "1".
     */
    private static void getAndSaveCidWi(Intent intent, Activity activity) {
        String uriString = intent.getDataString();
        Uri uri = null;
        if (uriString.contains("#")) {
            uriString = uriString.replace("#", "");
            LogManager.info(TAG, "去掉#的 url = ");
            uri = Uri.parse(uriString);
        } else {
            try {
                uri = intent.getData();
            } catch (Exception e) {
                LogManager.warn(TAG, "getAndSaveCidWi Exception");
            }
        }
        String cid = SafeUriWrapper.getQueryParameterSafe(uri,KEY_CID);
        String wi = SafeUriWrapper.getQueryParameterSafe(uri,KEY_WI);
        LogManager.info(TAG, "cid = , wi = ");
        // Missing values become "" before saving.
        if (wi == null) {
            wi = "";
        }
        if (cid == null) {
            cid = "";
        }
        BaseUtils.saveCidAndWi(activity, wi, cid);
    }

}
