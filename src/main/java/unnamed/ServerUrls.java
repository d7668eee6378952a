/*
 * Supplies server hosts and page URLs. They come from resource strings resolved through HostUtils,
 * from the framework constant classes HostConstants, URLConstants and EnvConstants, and from
 * UriUtils, which extracts a host.
 */
package unnamed;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.HostConstants;
import com.jallevio.client.framework.constant.URLConstants;

public class ServerUrls {

    /**
     * These constants are resolved once, when the class is loaded. The getters below read
     * the host constants on every call.
     */
    public static final String whiteHostUrl = HostUtils.getHostString(R.string.white_host);
    public static final String huishoubaoHostUrl = HostUtils.getHostString(R.string.huishoubao_host);
    public static final String ahsOrderConfirmUrl = HostUtils.getHostString(R.string.ahs_order_confirm);

    public static String getWhiteHost() {
        return HostConstants.whiteHost;
    }

    public static String getHuishoubaoHost() {
        return HostConstants.huishoubaoHost;
    }

    /**
     * Reduces the full order-confirm URL to its host using UriUtils.getHostFromString.
     */
    public static String getOrderConfirmHost() {
        String orderConfirm = URLConstants.getOrderConfirmUrl();
        String host = UriUtils.getHostFromString(orderConfirm);
        return host;
    }

    public static String getPrivacyCenterUrl() {
        // Appends a fixed privacy-center page path and a query that sets the language to zh-cn and
        // the theme to blue onto the privacy host.
        return EnvConstants.getPrivacyHost() + "/AMW/mobile/userCenter/privacyCenter/index.html" + "?lang=zh-cn&themeName=blue";
    }

    public static String getAgreementUrl() {
        return URLConstants.getTermsUrl();
    }

    public static String getUserAgreementUrl() {
        return URLConstants.getUserAgreementUrl();
    }
}
