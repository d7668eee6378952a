package unnamed;

import com.huawei.jallevio.data.utils.JallevioDataUtils;

import java.util.Map;

/**
 * What every request of this package carries, as the data layer builds it: the Cookie header
 * (the common cookies) and the common query parameters (portal, lang, country and version).
 */
public class RequestHeaders {

    public static Map<String, String> getCommonHeaders() {
        return JallevioDataUtils.getCookieHeader();
    }

    public static Map<String, String> getCommonParams() {
        return com.jallevio.client.framework.utils2.JallevioDataUtils.getCommonParams();
    }
}
