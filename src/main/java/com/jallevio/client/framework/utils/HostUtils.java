/*
 * Static helpers shared by networking and login code: they attach stored CAS ids to an
 * HttpRequest, gather environment domains into a parameter map, build account authorization scope
 * lists, and check or rewrite URLs and hosts. The methods keep no state of their own and can be
 * called in any order. Some read global objects: the application, the preference store, the
 * whitelist manager and the environment constants. isDomainMatch relies on isValidHostLabel to
 * reject malformed hosts before any suffix comparison. appendQueryParams and isDomainMatch go
 * through URLUtils for UTF-8 percent encoding and decoding.
 */
package com.jallevio.client.framework.utils;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.LoginConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.URLUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * HostUtils
 *
 */
public class HostUtils {

    /**
     * Reads both ids from the preference store on every call. casWi is sent only together with
     * casCid, so a stored wi with an empty cid adds nothing. A stored literal "null" in any letter
     * case counts as absent.
     */
    public static void addCasParams(HttpRequest request) {
        if (request == null) {
            return;
        }
        String cid = SharedPerformanceManager.getInstance(BaseApplication.getApplication()).getCid();
        String wi = SharedPerformanceManager.getInstance(BaseApplication.getApplication()).getWi();
        if (!TextUtils.isEmpty(cid) && !cid.equalsIgnoreCase("null")) {
            request.addParam("casCid", cid);
            if (!TextUtils.isEmpty(wi) && !wi.equalsIgnoreCase("null")) {
                request.addParam("casWi", wi);
            }
        }
    }

    /**
     * A label passes only if it is one or more ASCII letters, digits or hyphens with no two
     * hyphens in a row. For example, "a-b" passes, while "", "a_b" and "xn--abc" fail. A null
     * label throws.
     */
    public static boolean isValidHostLabel(String label) {
        return !label.contains("--") && Pattern.compile("^[A-Za-z0-9-]+$").matcher(label).matches();
    }

    /**
     * getResourceString函数输入一个int资源ID，判断后提取app的resourire，然后通过resource调用getString输出对应资源的String值。
     *
     * @param id 资源id
     * @return String
     */
    public static String getResourceString(int id) {
        // Stays empty when the application or its resources are unavailable or the id is not
        // found, so callers get "" instead of an exception.
        String strCfg = "";
        Application context = BaseApplication.getApplication();
        if (null != context) {
            Resources res = context.getResources();
            if (null != res) {
                try {
                    strCfg = res.getString(id);
                } catch (Resources.NotFoundException e) {
                    LogMaker.Companion.error("HostUtils", "getHost NotFoundException");
                }
            }
        }
        return strCfg;
    }

    /**
     * buildDomainParams
     *
     * @return Map<String, String>
     */
    public static Map<String, String> buildDomainParams() {
        // Every value is read from the environment constants at call time, so a map built after an
        // environment switch carries the new hosts.
        Map<String, String> params = new HashMap<>();
        params.put("cmsCdnPath", EnvConstants.getCmsCdnPath());
        params.put("cmsCndProdPath", EnvConstants.getCmsCdnProdPath());
        params.put("webDomain", EnvConstants.getWebDomain());
        params.put("wapDomain", EnvConstants.getWapDomain());
        params.put("openApiDomain", EnvConstants.openApiHost);
        params.put("guideAiDomain", EnvConstants.guideAiHost);
        params.put("searchConDomain", EnvConstants.getWebDomain());
        // No separator is inserted between domain and path, so the domain's own trailing character
        // decides the joined form.
        params.put("reportUrl", EnvConstants.getReportDomain() + "dap/report");
        params.put("reportBatchUrl", EnvConstants.getReportDomain() + "dap/batchReport");
        params.put("appServerUrlDomain", EnvConstants.getBaseDomain());
        params.put("asalePath", EnvConstants.getAsalePath());
        params.put("smartHomeUrl", AppIdsConstants.getOaidValue());
        params.put("muduPath", EnvConstants.muduHost);
        params.put("rushBuyDomain", EnvConstants.getRushBuyDomain());
        params.put("smartHomeServiceUrl", EnvConstants.getSmartHomeServiceUrl());
        params.put("customerServiceUrl", EnvConstants.getCustomerServiceUrl());
        // asaleShop carries a path suffix only in the SIT environment and is an empty string
        // elsewhere, so the key is present either way.
        if (URLConstants.IS_SIT_ENV) {
            params.put("asaleShop", "/shopdcsit/app");
        } else {
            params.put("asaleShop", "");
        }
        return params;
    }

    /**
     * getRealNameValues
     *
     * @param scopeType scopeType
     * @return String[]
     */
    public static String[] getRealNameValues(String scopeType) {
        // Only "realNameInfo" and "realNameState" are recognized, and each yields two URLs in a
        // fixed order. Any other value, null included, gives an empty array.
        if ("realNameInfo".equals(scopeType)) {
            return new String[]{LoginConstants.getRealNameIdentityUrl(), LoginConstants.getRealNameCtfTypeUrl()};
        }
        if ("realNameState".equals(scopeType)) {
            return new String[]{LoginConstants.getAccountListUrl(), LoginConstants.getRealNameStateUrl()};
        }
        return new String[0];
    }

    /**
     * Builds the same URL pairs as getRealNameValues, wrapped as Scope objects. An unrecognized
     * type is logged and yields an empty list, not null.
     */
    public static List<Scope> getRealNameScopes(String scopeType) {
        List<Scope> scopeList = new ArrayList<>();
        if ("realNameInfo".equals(scopeType)) {
            scopeList.add(new Scope(LoginConstants.getRealNameIdentityUrl()));
            scopeList.add(new Scope(LoginConstants.getRealNameCtfTypeUrl()));
        } else if ("realNameState".equals(scopeType)) {
            scopeList.add(new Scope(LoginConstants.getAccountListUrl()));
            scopeList.add(new Scope(LoginConstants.getRealNameStateUrl()));
        } else {
            LogMaker.Companion.info("HostUtils", "getRealNameScopeList else.");
        }
        return scopeList;
    }

    /**
     * getDefaultScopes
     *
     * @return List<Scope> 用户授权的权限列表
     */
    public static List<Scope> getDefaultScopes() {
        // Returns a new list on each call: the pay wallet-info scope first, then eight scopes
        // built from LoginConstants URLs, nine entries in all.
        List<Scope> scopes = new ArrayList<>();
        scopes.add(HuaweiPay.SCOPE_IAP_QUERY_WALLETINFO);
        scopes.add(new Scope(LoginConstants.getBaseProfileUrl()));
        scopes.add(new Scope(LoginConstants.getLoginAccountUrl()));
        scopes.add(new Scope(LoginConstants.getAgeRangeUrl()));
        scopes.add(new Scope(LoginConstants.getMobileNumberUrl()));
        scopes.add(new Scope(LoginConstants.getBirthdayUrl()));
        scopes.add(new Scope(LoginConstants.getAccountListUrl()));
        scopes.add(new Scope(LoginConstants.getMobileFlagUrl()));
        scopes.add(new Scope(LoginConstants.getDeviceInfoUrl()));
        return scopes;
    }

    /**
     * toHttps
     *
     * @param hfs String
     * @return String
     */
    public static String toHttps(String hfs) {
        if (hfs == null) {
            return "";
        }
        int idx;
        int len = "http://".length();
        if (hfs.startsWith("http://")) {
            // After the startsWith check idx is always 0, so the substring keeps everything after
            // the seven-character scheme.
            idx = hfs.indexOf("http://");
            return "https://" + hfs.substring(idx + len);
        }
        return hfs;
    }

    /**
     * isDomainMatch
     *
     * @param domain String
     * @param host   String
     * @return boolean
     * 先判断是否是合法域名。
     * 匹配 www.example.com = www.example.com 的情况。
     * 匹配 .example.com = www.example.com
     * 匹配 example.com = www.example.com
     */
    public static boolean isDomainMatch(String domain, String host) {

        // Starts true and can be cleared by either check below; once it is false, the method
        // returns false whatever the domain is.
        boolean isValidDomainNameUrl = true;
        if (domain == null || host == null) {
            return false;
        }

        List<String> labels = Arrays.asList(host.split("\\."));
        try {
            // Percent-decoding "%2e%2e" gives "..", so a host containing a double dot is rejected.
            // If decoding throws, only the label loop below applies.
            if (host.contains(URLUtils.decodeUtf8("%2e%2e"))) {
                isValidDomainNameUrl = false;
            }
        } catch (UnsupportedEncodingException e) {
            LogMaker.Companion.error("HostUtils", "UnsupportedEncodingException");
        }
        for (String label : labels) {
            if (!isValidHostLabel(label)) {
                isValidDomainNameUrl = false;
                break;
            }
        }
        if (isValidDomainNameUrl) {
            if (domain.startsWith(".")) {
                return host.endsWith(domain);
            }
            if (domain.length() == host.length()) {
                return domain.equals(host);
            }
            if (domain.length() < host.length()) {
                return host.endsWith("." + domain);
            }
            // Reached when the domain is longer than the host, which cannot match.
            LogMaker.Companion.error("", "");
            return false;
        }

        return false;
    }

    /**
     * 方法描述：拼接查询参数，值为空的参数不拼接
     *
     * @param url url
     * @param map 参数map
     * @return url
     */
    public static String appendQueryParams(String url, Map<String, String> map) {
        // A null map returns the url untouched, but an empty map still yields the url followed by
        // "?".
        if (map == null) {
            return url;
        }
        StringBuilder paramsUrl = new StringBuilder();
        paramsUrl.append(url);
        paramsUrl.append("?");
        // Parameters follow the map's iteration order, and entries with an empty value are left
        // out, so {a:"1", b:""} gives "url?a=1".
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String value = next.getValue();
            if (!BaseUtils.isEmpty(value)) {
                paramsUrl.append(next.getKey());
                paramsUrl.append("=");
                // If encoding fails, the key and "=" are already written, so the parameter appears
                // with no value.
                try {
                    value = URLUtils.encodeUtf8(value);
                    paramsUrl.append(value);
                } catch (UnsupportedEncodingException e) {
                    LogMaker.Companion.error("HostUtils", "make Url failed");
                }
                paramsUrl.append("&");
            }
        }
        String result = paramsUrl.toString();
        // Removes the single "&" left after the last written parameter.
        if (result.endsWith("&")) {
            return result.substring(0, paramsUrl.length() - 1);
        }
        return result;
    }

    /**
     * 方法描述：检查是否开启了开关
     *
     * @return true: 开启了
     * false: 未开启
     */
    public static boolean isSbomDetailEnabled() {
        // The switch counts as on only when the whitelist value is exactly "1"; a missing, empty
        // or any other value means off.
        String data = WhiteListManager.getInstance().getDataByKey("product_querySbomDetail_switch");
        return !BaseUtils.isEmpty(data) && "1".equals(data);
    }

    public static boolean isHttpUrl(String url){
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }

        return true;
    }
}
