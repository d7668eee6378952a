/*
 * Handles the Set-Cookie headers of a login response: each header is split on semicolons and
 * stored both to shared preferences and to a cookie store. getProperty pulls the domain and the
 * first name-value pair out of one split header. The constructor always turns on lite-login mode
 * in the base callback.
 */
package com.jallevio.client.login.runnable;

import com.jallevio.client.framework.base.BaseSaveCookieCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.http.request.UriRequest;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.Logger2;

/**
 * 保存登录cookie时修改cookie的回调.
 */
public class LoginCookieCallback extends BaseSaveCookieCallback {

    /**
     * 登录修改cookie
     *
     * @param isNeedSaved 是否需要保存 cookie
     */
    public LoginCookieCallback(boolean isNeedSaved) {
        super(isNeedSaved);
        setLiteLogin(true);
    }

    @Override
    public native void afterRequest(UriRequest request);

    /**
     * 保存cookie到cookieManager
     *
     * @param cookiesList Set-Cookie headers.
     */
    private void saveCookie(List<String> cookiesList) {
        // A null or empty header list saves nothing.
        if (null == cookiesList || cookiesList.size() == 0) {
            return;
        }
        SharedPerformanceManager preferenceHelper = SharedPerformanceManager.getDefaultInstance();
        for (String cookies : cookiesList) {
            // For example "a=1; Path=/; Domain=x.com" splits into "a=1", " Path=/" and "
            // Domain=x.com", and the same parts feed both stores.
            String[] cookieSplit = cookies.split(";");
            save2Sp(preferenceHelper, cookieSplit);
            String cookieString = cookies;
            save2Cookie(cookieSplit, cookieString);
        }
    }

    protected native void save2Sp(SharedPerformanceManager preferenceHelper, String[] cookieSplit);

    protected native void save2Cookie(String[] cookieSplit, String cookieString);

    /**
     * Returns at most one property, and only when some part contains domain=; its value stays null
     * if no other part holds an equals sign.
     */
    protected ArrayList<CookieProperty> getProperty(String[] cookieSplit) {
        ArrayList<CookieProperty> propertyList = new ArrayList<>();
        String domain = null;
        String value = null;
        for (String s : cookieSplit) {
            // Matching uses a lower-cased copy, so Domain= and DOMAIN= are found too, while the
            // substring is cut from the original text so its case is kept.
            final String lowerS = s.toLowerCase(Locale.ROOT);
            int index = lowerS.indexOf("domain=");
            if (index > -1) {
                // With " Domain=x.com" the index is 1, so the domain becomes "x.com"; if several
                // parts hold domain=, the last one wins.
                domain = s.substring(index + "domain=".length()).trim();
            } else if (value == null && s.contains("=") && !lowerS.contains("domain=") && !lowerS.contains("path=")) {
                // If several parts qualify, the first one (the name-value pair) is kept.
                value = s.trim();
            } else {
                Logger2.INSTANCE.log("LoginCookieCallback", "getProperty else");
            }
        }
        if (domain != null) {
            propertyList.add(new CookieProperty(domain, value));
        }
        return propertyList;
    }

    /**
     * 保存cookie到cookieManager需要用到的实体类.
     */
    public class CookieProperty {
        private String key;
        private String value;

        private CookieProperty(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public native String getKey();

        public native String getValue();
    }
}
