package unnamed;

import android.text.TextUtils;

/**
 * 解析url中参数的工具类
 */
public class UrlParamUtils {

    /**
     * 解析URL中的参数 param=va  输入param返回va
     *
     * @param url   String url路径
     * @param param String 需要获得的参数
     * @return String 返回参数值
     */
    public static String getQueryParam(String url, String param) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int start = url.indexOf("?");
        if (url.length() - start - 1 <= 0) {
            return "";
        }
        url = url.substring(start + 1);
        String[] urls = url.split("&");
        for (String urlData : urls) {
            if (urlData.startsWith(param + "=")) {
                return urlData.substring((param + "=").length());
            }
        }
        return "";
    }
}
