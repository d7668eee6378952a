package unnamed;

import com.huawei.jallevio.data.utils.JallevioDataUtils;

import java.util.Map;

/**
 * The common headers and query parameters that every request of this package carries: portal,
 * lang, country and version, as the data layer builds them.
 */
public class RequestHeaders {

    public static Map<String, String> getCommonHeaders() {
        return JallevioDataUtils.getCommonHeaders();
    }

    public static Map<String, String> getCommonParams() {
        return com.jallevio.client.framework.utils2.JallevioDataUtils.getCommonParams();
    }
}
