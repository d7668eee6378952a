package unnamed;

import com.jallevio.client.framework.constant.EnvConstants;

import android.text.TextUtils;

import com.jallevio.client.env.EnvManager;
import com.jallevio.client.framework.manager.WhiteListManager;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * @description  会员站点的url统一管理
 * 将域名、host、path整合拼接来统一管理所有url
 */
public class MemberUrlBuilder {
    public static final String TAG = MemberUrlBuilder.class.getSimpleName();
    /**
     * Volatile is required by the double-checked locking below. It ensures another thread never
     * sees a half-constructed instance through this field.
     */
    public static volatile MemberUrlBuilder instance;

    /**
     * 单例获取
     *
     * @return 实例
     */
    public static MemberUrlBuilder getInstance() {
        if (instance == null) {
            synchronized (MemberUrlBuilder.class) {
                if (instance == null) {
                    instance = new MemberUrlBuilder();
                }
            }
        }
        return instance;
    }


    /**
     * 获取评论成功展示页路径
     *
     * @return url地址
     */
    public String getEvaluateSuccessUrl() {
        try {
            // Only the exact value "1" selects the first page layout. Any other value, or a
            // missing one, falls back to the second layout.
            if (TextUtils.equals(WhiteListManager.getInstance().getDataByKey("evaluate_switch_to_rn"), "1")) {
                return EnvConstants.getWapHost()
                        + "portal/member/index.html?targetRoute=evaluateSuccess&backto="
                        + StringCodec.encodeUrl(EnvConstants.getWapHost() + "portal/member/index.html?targetRoute=prdRemarkView&flag=1")
                        + "&";
            } else {
                return EnvConstants.getWapHost()
                        + "member/order/evaluate/success?backto="
                        + StringCodec.encodeUrl(EnvConstants.getWapHost() + "member/evaluateOrder?flag=1")
                        + "&";
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.Logger.logError(TAG, "getEvaluateSuccessUrl UnsupportedEncodingException");
            return "";
        }
    }

    /**
     * 客户端url域名地址
     *
     * @param url 路径
     * @return url
     */
    public static String resolveUrl(String url) {
        return EnvManager.getInstance().getCommonUrl(url);
    }

    /**
     * 客户端路径域名
     *
     * @param path 路径
     * @return 路径
     */
    public static String resolveDirectory(String path) {
        return resolveDirectoryPath(path, false);
    }

    /**
     * 客户端路径域名
     *
     * @param path             路径
     * @param isAddLastSegment 是否在末尾添加路径分隔符
     * @return 完整url
     */
    public static String resolveDirectoryPath(String path, boolean isAddLastSegment) {
        // The separator is appended only when isAddLastSegment is true. The resolved path is
        // returned unchanged otherwise.
        return EnvManager.getInstance().getEnvUrl(path)+ (isAddLastSegment ? File.separator : "");
    }

    /**
     * 转换客户端url
     *
     * @param url 原文
     * @return 转换后的文本
     */
    public static String encodeUrl(String url) {
        return UriUtils.getHostFromString(url);
    }

    /**
     * 获取域名参数的host
     */
    public String getHost() {
        return EnvConstants.getWapHost().split("//")[1];
    }

    /**
     * 获取域名
     */
    public String getDomain() {
        // the member pages' site, as getHost and the member URLs above (wapHost, set at the start by GrsInit);
        // mainHost is set by nothing, so its empty value broke UrlFilterUtil's initialiser
        return EnvConstants.getWapHost().split("//")[1].split("/")[0];
    }

    /**
     * 获取规则中心页面URL
     *
     * @return 规则中心页面URL
     */
    public String getRulesCenterUrl() {
        return EnvConstants.getRulesHost() + "/#/rulesCenter/home";
    }


}
