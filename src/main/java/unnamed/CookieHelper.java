/*
 * Wraps the process-wide WebView CookieManager in one shared instance, which is created on first
 * use of InstanceHolder and accepts cookies from construction.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class CookieHelper {
    public final CookieManager cookieManager;

    public static class InstanceHolder {
        public static final CookieHelper instance = new CookieHelper();

        public static CookieHelper getInstance() {
            return instance;
        }
    }

    private CookieHelper() {
        CookieManager cookieManager = CookieManager.getInstance();
        this.cookieManager = cookieManager;
        cookieManager.setAcceptCookie(true);
    }

    /**
     * Removal runs without a completion callback, and flush then writes the cookie store to
     * persistent storage.
     */
    public void clearCookies() {
        this.cookieManager.removeAllCookies(null);
        this.cookieManager.flush();
    }

    public void setCookie(@NonNull String url, @NonNull String value) {
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "https://" + url;
        }
        this.cookieManager.setCookie(url, value);
    }

    public void flush() {
        this.cookieManager.flush();
    }

    /**
     * Unlike setCookie, this passes the url on unchanged.
     */
    public String getCookie(@NonNull String url) {
        return this.cookieManager.getCookie(url);
    }

    public void setThirdPartyCookies(@NonNull WebView webView, boolean accept) {
        this.cookieManager.setAcceptThirdPartyCookies(webView, accept);
    }
}
