/*
 * Static network helpers that work independently of each other. They resolve host strings from
 * resources, assemble the map of environment domains from EnvConstants, and attach stored CAS
 * values to requests. They also map real-name scope names to account API scopes, rewrite http URLs
 * to https, and build query strings. isAllowedDomain depends on isValidHostLabel to vet each label
 * of a host before any suffix matching. Stored values come from the SharedPerformanceManager and
 * WhiteListManager singletons.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.EnvConstants;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.hms.support.api.entity.auth.Scope;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostUtils {

    /**
     * A null request is ignored. casCid is added only when the stored cid is non-empty and not the
     * text "null" in any case. casWi is added only together with casCid, under the same test on
     * its own value.
     */
    public static void putCasParams(HttpRequest nation){
        if (nation != null) {
            String cid = SharedPerformanceManager.getInstance(AppGlobals.getApplication()).getCid();
            String wi = SharedPerformanceManager.getInstance(AppGlobals.getApplication()).getWi();
            if(!TextUtils.isEmpty(cid) && !cid.equalsIgnoreCase("null")){
                nation.addParam("casCid", cid);
                if(!TextUtils.isEmpty(wi) && !wi.equalsIgnoreCase("null")){
                    nation.addParam("casWi", wi);
                }
            }
        }
    }

    /**
     * Returns "" when there is no application, no resources, or no string for the id; the last
     * case is also logged. Callers cannot tell these cases from a real empty string.
     */
    public static String getHostString(int hostId) {
        Application appContext = AppGlobals.getApplication();
        if (null == appContext) {
            return "";
        }
        Resources resources = appContext.getResources();

        if (null == resources) {
            return "";
        }
        String host = "";
        try {
            host = resources.getString(hostId);
        } catch (Resources.NotFoundException e) {
            LogManager.ILogger.logError("HostUtils", "getHost NotFoundException");
        }
        return host;
    }

    /**
     * Returns a new map on every call. searchConDomain repeats the web domain, and the two report
     * URLs append fixed paths to the report domain.
     */
    public static Map<String, String> buildDomainConfigMap() {
        Map<String, String> getDomain = new HashMap<>();
        getDomain.put("cmsCdnPath", EnvConstants.getCmsCdnPath());
        getDomain.put("cmsCndProdPath", EnvConstants.getCmsCdnProdPath());
        getDomain.put("webDomain", EnvConstants.getWebDomain());
        getDomain.put("wapDomain", EnvConstants.getWapDomain());
        getDomain.put("openApiDomain", EnvConstants.openApiHost);
        getDomain.put("guideAiDomain", EnvConstants.guideAiHost);
        getDomain.put("searchConDomain", EnvConstants.getWebDomain());

        getDomain.put("reportUrl", EnvConstants.getReportDomain() + "dap/report");
        getDomain.put("reportBatchUrl", EnvConstants.getReportDomain() + "dap/batchReport");
        getDomain.put("appServerUrlDomain", EnvConstants.getBaseDomain());

        getDomain.put("asalePath", EnvConstants.getAsalePath());
        getDomain.put("smartHomeUrl", AppIdsConstants.getOaidValue());

        getDomain.put("muduPath", EnvConstants.muduHost);
        getDomain.put("rushBuyDomain", EnvConstants.getRushBuyDomain());

        getDomain.put("smartHomeServiceUrl", EnvConstants.getSmartHomeServiceUrl());
        getDomain.put("customerServiceUrl", EnvConstants.getCustomerServiceUrl());

        // The asaleShop key is always present: it holds a path prefix only in the SIT environment
        // and "" otherwise.
        if(URLConstants.IS_SIT_ENV){
            getDomain.put("asaleShop", "/shopdcsit/app");
        }else {
            getDomain.put("asaleShop", "");
        }
        getDomain.put("editComplainHost", EnvConstants.getComplainUrl());
        return getDomain;
    }

    /**
     * Only "realNameInfo" and "realNameState" are recognised, each giving two URLs. Any other
     * value, including null, gives an empty array. getRealNameScopeList below uses the same
     * mapping.
     */
    public static String[] getRealNameScopeNames(String realnamescope) {
        if("realNameInfo".equals(realnamescope)) {
            return new String[]{AccountApiUrls.realnameIdentityUrl(),
                    AccountApiUrls.realnameCtfTypeUrl()};
        }else if("realNameState".equals(realnamescope)){
            return new String[]{AccountApiUrls.accountListUrl(),
                    AccountApiUrls.realnameStateUrl()};
        }else{
            return new String[]{};
        }
    }

    public static List<Scope> getRealNameScopeList(String realnamescope) {
        List<Scope> scopes = new ArrayList<>();
        if("realNameInfo".equals(realnamescope)) {
            scopes.add(new Scope(AccountApiUrls.realnameIdentityUrl()));
            scopes.add(new Scope(AccountApiUrls.realnameCtfTypeUrl()));
        }else if("realNameState".equals(realnamescope)){
            scopes.add(new Scope(AccountApiUrls.accountListUrl()));
            scopes.add(new Scope(AccountApiUrls.realnameStateUrl()));
        }else {
            LogManager.ILogger.logInfo("HostUtils", "getRealNameScopeList else.");
        }
        return scopes;
    }

    /**
     * Always returns nine scopes in this fixed order, as a new mutable list.
     */
    public static List<Scope> getAllScopeList() {
        // 所有的scope信息
        List<Scope> scopelist = new ArrayList<>();
        scopelist.add(new Scope(AccountApiUrls.walletInfoUrl()));
        scopelist.add(new Scope(AccountApiUrls.mobileFlagUrl()));
        scopelist.add(new Scope(AccountApiUrls.mobileNumberUrl()));
        scopelist.add(new Scope(AccountApiUrls.loginAccountUrl()));
        scopelist.add(new Scope(AccountApiUrls.baseProfileUrl()));
        scopelist.add(new Scope(AccountApiUrls.deviceInfoUrl()));
        scopelist.add(new Scope(AccountApiUrls.accountListUrl()));

        scopelist.add(new Scope(AccountApiUrls.ageRangeUrl()));
        scopelist.add(new Scope(AccountApiUrls.birthdayUrl()));
        return scopelist;
    }

    public static String upgradeToHttps(String url) {

        if (url == null) {
            return "";
        }
        if (url.startsWith("http://")) {
            String httpUrl = url.substring(url.indexOf("http://") + 7);

            return "https://" + httpUrl;

        }
        return url;

    }


    /**
     * The host is first vetted. It is rejected if it contains the URL-decoded form of "%2e%2e", or
     * if any dot-separated label fails isValidHostLabel. An empty label, as in "a..b", fails that
     * check.
     */
    public static boolean isAllowedDomain(String domain, String host) {
        if (domain == null) return false;
        if (host == null) return false;
        boolean isSafeurl = true;
        List<String> urlSplitList = Arrays.asList(host.split("\\."));
        try {
            // url中含%2e%2e之类的视为不安全
            if (host.contains(StringCodec.decodeUrl("%2e%2e"))) {
                isSafeurl = false;
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.ILogger.logError("HostUtils", "UnsupportedEncodingException");
        }
        for (String singleUrlString : urlSplitList) {
            if (!isValidHostLabel(singleUrlString)) {
                isSafeurl = false;
                break;
            }
        }
        if (!isSafeurl) {
            return false;
        }

        // Domain matching rules. A leading-dot domain ".example.com" accepts "a.example.com" but
        // not "example.com" itself. Otherwise equal lengths need equal strings. A shorter domain
        // must follow a dot, so "example.com" accepts "shop.example.com" but not "badexample.com".
        // A domain longer than the host is never allowed.
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        } else {
            if (domain.length() == host.length()) {
                return domain.equals(host);
            } else if (domain.length() < host.length()) {
                return host.endsWith("." + domain);
            } else {
                LogManager.ILogger.logError("", "");
            }
        }
        return false;
    }

    /**
     * 判断产品详情查询设备详细物料信息开关是否打开
     */
    public static boolean isSbomDetailSwitchOn() {
        // The switch is on only when the whitelist value for this key is exactly "1"; a blank or
        // missing value means off.
        String querySbomDetail = WhiteListManager.getInstance().getDataByKey("product_querySbomDetail_switch");
        return !BaseUtils.isBlankString(querySbomDetail) && "1".equals(querySbomDetail);
    }

    /**
    * @return string
    * @Description: 自动拼接参数工具类
    */
    public static String appendQueryParams(String url, Map<String, String> params) {
        // Null params return the url unchanged. Otherwise "?" is appended, then
        // "key=encodedValue&" for each entry with a non-blank value, in the map's iteration order.
        // The final "&" is then trimmed. Example: url "u" with {a:"1", b:""} gives "u?a=1". If
        // every value is blank, the result is "u?". If encoding fails, "key=" is written with no
        // value.
        if (params == null) return url;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        // 拼接问号
        stringBuilder.append("?");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // 属性不能为空
            if(!BaseUtils.isBlankString(value)){
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                try {
                    value = StringCodec.encodeUrl(value);
                    stringBuilder.append(value);
                } catch (UnsupportedEncodingException e) {
                    LogManager.ILogger.logError("HostUtils", "make Url failed");
                }
                stringBuilder.append("&");
            }
        }
        // 处理结尾的&符号
        String ret = stringBuilder.toString();
        if (ret.endsWith("&")) {
            // stringBuilder.length() equals ret.length() here, so this drops only the last
            // character.
            ret = ret.substring(0, stringBuilder.length() - 1);
        }
        return ret;
    }

    /**
     * Accepts one or more ASCII letters, digits or hyphens and rejects any "--". So "a-b" passes,
     * while "xn--abc", "a_b" and "" fail. A null label throws.
     */
    public static boolean isValidHostLabel(String singleLabel) {
        if (singleLabel.contains("--")) {
            return false;
        }
        String regex = "^[A-Za-z0-9-]+$";
        Pattern ipPattern = Pattern.compile(regex);
        Matcher ipMatcher = ipPattern.matcher(singleLabel);

        if (ipMatcher.matches()) {
            return true;
        }
        return false;
    }

    public static boolean isHttpUrl(String url){
        return !TextUtils.isEmpty(url) && (url.startsWith("http://")
                || url.startsWith("https://"));
    }

}
