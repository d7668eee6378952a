package unnamed;

import android.text.TextUtils;

/**
 * Checks on page urls for the web pages' cookie handling.
 */
public final class URLUtils {
    private URLUtils() {
    }

    /**
     * True for the account logout page (see URLConstants.getLogoutUrl), after which the web
     * cookies of the signed-in user are cleared.
     */
    public static boolean needClearCookies(String url) {
        return !TextUtils.isEmpty(url) && url.contains("account/logout");
    }

    /**
     * The order that an order page shows: its orderCode parameter, or null.
     */
    public static String getOrderKey(String url) {
        return TextUtils.isEmpty(url) ? null : android.net.Uri.parse(url).getQueryParameter("orderCode");
    }
}
