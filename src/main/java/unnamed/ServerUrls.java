package unnamed;

import com.jallevio.client.framework.R;

public class ServerUrls {

    /**
     * These constants are resolved once, when the class is loaded. The getters below read
     * HostConfig on every call.
     */
    public static final String whiteHostUrl = HostUtils.getHostString(R.string.white_host);
    public static final String huishoubaoHostUrl = HostUtils.getHostString(R.string.huishoubao_host);
    public static final String ahsOrderConfirmUrl = HostUtils.getHostString(R.string.ahs_order_confirm);

    public static String getWhiteHost() {
        return HostConfig.getWhiteHost();
    }

    public static String getHuishoubaoHost() {
        return HostConfig.getHuishoubaoHost();
    }

    public static String getOrderConfirmHost() {
        String orderConfirm = HostConfig.getOrderConfirmUrl();
        // Returns only the host part of the order confirm URL, not the full URL.
        String host = UriUtils.getHostFromString(orderConfirm);
        return host;
    }

    public static String getPrivacyCenterUrl() {
        return HostConfig.getPrivacyCenterHost() + "/AMW/mobile/userCenter/privacyCenter/index.html" + "?lang=zh-cn&themeName=blue";
    }

    public static String getAgreementUrl() {
        return HostConfig.getAgreementUrl();
    }

    public static String getUserAgreementUrl() {
        return HostConfig.getUserAgreementUrl();
    }
}
