/*
 * Derives cache keys from request URLs and decides whether a request URL fits a policy URL pattern
 * by comparing query parameters. Common parameters (lang, country, portal, version) are filled
 * once when the singleton is built; fillPlaceholders uses them to replace "{}" values.
 * normalizeUrl sorts the query before cv and an encoded uid are appended, so parameter order in a
 * request does not change its key. Pattern matching parses both URLs into maps and requires
 * agreement in both directions.
 */
package com.jallevio.client.cache;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.UidCodec;

public class KeyManager {

    private final ConcurrentHashMap<String, String> commonParams = new ConcurrentHashMap<>();

    /**
     * 初始化公共参数
     */
    private void initCommonParams() {
        commonParams.put("lang", "zh_CN");
        commonParams.put("country", "CN");
        commonParams.put("portal", BaseConstants.deviceTypeCode);
        // The app version is read once, at construction, so later changes in PolicyManager do not
        // reach commonParams.
        commonParams.put("version", String.valueOf(PolicyManager.getInstance().getAppVersion()));
    }

    /**
     * 生成缓存key
     */
    public String buildCacheKey(String requestUrl, PolicyManager.CacheConfig config) {
        StringBuilder builder = new StringBuilder();
        builder.append(normalizeUrl(requestUrl));
        // 补充key
        if (!requestUrl.contains("?")) {
            builder.append("?");
        } else {
            builder.append("&");
        }
        builder.append("cv=" + config.getCacheVersion()).append("&uid=" + getUid());
        return builder.toString();
    }

    /**
     * 将值为{}的占位参数替换为公共参数值
     */
    public String fillPlaceholders(String newUrl) {
        String query = Uri.parse(newUrl).getEncodedQuery();
        if (query == null) {
            return newUrl;
        }
        // 参数: every pair stays as written and in its place; only a "{}" value whose key is a
        // common parameter is replaced.
        StringBuilder builder = new StringBuilder();
        // The limit -1 keeps empty pairs, so they are rebuilt in place. A pair is filled only when
        // it has exactly one "=". Example: ?lang={}&x={} becomes ?lang=zh_CN&x={}, because x is
        // not a common parameter.
        for (String pair : query.split("&", -1)) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            String[] keyValue = pair.split("=", -1);
            if (keyValue.length == 2 && "{}".equals(keyValue[1]) && commonParams.containsKey(keyValue[0])) {
                // 占位转为具体参数
                builder.append(keyValue[0]).append("=").append(commonParams.get(keyValue[0]));
            } else {
                builder.append(pair);
            }
        }
        // 重新拼接, keeping what follows the query (the fragment)
        int queryStart = newUrl.indexOf("?") + 1;
        builder.insert(0, newUrl.substring(0, queryStart)).append(newUrl.substring(queryStart + query.length()));
        return builder.toString();
    }

    /**
     * 拼接查询参数是否匹配
     *
     * @param url    策略中配置的url
     * @param oldUrl 待匹配的请求url
     */
    public boolean isUrlMatch(String url, String oldUrl) {
        // 拆解查询字符串
        Map<String, String> query1 = parseQuery(url);
        // Example: the pattern ?a={}&b=*&c=1 matches ?a=9&b=x&c=1 and also ?a=9&c=1. It rejects
        // ?c=1, where a is missing, and ?a=9&c=1&d=2, where d is absent from the pattern.
        Map<String, String> query2 = parseQuery(oldUrl);
        // 前后比对，全量key匹配
        return allKeysMatch(query1, query2) && reverseKeysMatch(query1, query2);
    }

    private boolean allKeysMatch(Map<String, String> query1, Map<String, String> query2) {
        for (Map.Entry<String, String> entry : query1.entrySet()) {
            String key = entry.getKey();
            if (key == null) {
                continue;
            }
            String value = entry.getValue();
            String compareValue = query2.get(key);
            if (!isParamMismatch(query2, key, value, compareValue)) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * 反向检查值是否匹配
     */
    private boolean reverseKeysMatch(Map<String, String> params1, Map<String, String> params2) {
        // Each request key is checked against the pattern's value. A key the pattern lacks yields
        // a null expected value, which is a mismatch, so the request may carry no extra
        // parameters.
        for (Map.Entry<String, String> entry : params2.entrySet()) {
            String key = entry.getKey();
            if (key == null) {
                continue;
            }
            String value = entry.getValue();
            String compareValue = params1.get(key);
            if (isParamMismatch(params2, key, compareValue, value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * value is the expected side and compareValue the actual side. "{}" only needs the key to be
     * present in query2, and "*" accepts anything. Any other value must equal compareValue
     * exactly, and a null or empty expected value always mismatches. For lang, "-" and "_" count
     * as equal.
     */
    private boolean isParamMismatch(Map<String, String> query2, String key, String value, String compareValue) {
        if ("lang".equals(key)) {
            if (!TextUtils.isEmpty(value)) {
                value = value.replaceAll("-", "_");
            }
            if (!TextUtils.isEmpty(compareValue)) {
                compareValue = compareValue.replaceAll("-", "_");
            }
        }
        if ("{}".equals(value)) {
            if (!query2.containsKey(key)) {
                return true;
            }
        } else if ("*".equals(value)) {
        } else if (TextUtils.isEmpty(value) || !value.equals(compareValue)) {
            return true;
        }
        return false;
    }

    private Map<String, String> parseQuery(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        Uri uri = Uri.parse(url);
        String queryString = uri.getEncodedQuery();
        if (queryString != null) {
            // Without a limit, split drops trailing empties, so "a", "a=" and "a=b=c" do not give
            // two parts and are skipped. A repeated key keeps its last value.
            String[] paramPairs = queryString.split("&");
            for (String pair : paramPairs) {
                String[] keyValue = pair.split("=");
                if (keyValue != null && keyValue.length == 2) {
                    params.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return params;
    }

    public String normalizeUrl(String url) {
        // 没有参数直接返回
        if (!url.contains("?")) {
            return url;
        }
        try {
            // A malformed URL is logged and the input is returned unchanged.
            URL manUrl = new URL(url);
            String query = manUrl.getQuery();
            if (query == null) {
                return url;
            }
            String[] listQuery = query.split("&");
            List<String[]> norQueryList = new ArrayList<>();
            for (String pairQ : listQuery) {
                String[] kv = pairQ.split("=");
                if (kv != null && kv.length == 2) {
                    if ("lang".equals(kv[0])) {
                        kv[1] = kv[1].replaceAll("-", "_");
                    }
                    norQueryList.add(kv);
                }
            }
            // 排序
            Collections.sort(norQueryList, (pairKV1, pairKV2) -> compareQueryPair(pairKV1, pairKV2));
            // 拼接
            StringBuilder sb = new StringBuilder();
            // Pairs are sorted by key, then by value for a repeated key: ?b=2&a=1&a=0 becomes
            // ?a=0&a=1&b=2. If no pair survives, the result ends in a bare "?".
            sb.append(CacheUtils.getUrlBase(url)).append("?");
            for (int i = 0; i < norQueryList.size(); i++) {
                String[] pairKV = norQueryList.get(i);
                sb.append(pairKV[0] + "=" + pairKV[1]);
                sb.append(i == norQueryList.size() - 1 ? "" : "&");
            }
            return sb.toString();
        } catch (MalformedURLException e) {
            LogManager.Companion.error("KeyManager", "parse url error");
            return url;
        }
    }

    /**
     * 获取用于缓存key的uid
     */
    public String getUid() {
        // Falls back to "0" when no uid is stored, and the value passes through UidCodec.encode
        // before it goes into keys.
        return UidCodec.encode(SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", "0"));
    }

    public static int compareQueryPair(String[] aPair, String[] bPair) {
        String lStr, rStr;
        if (aPair[0].equals(bPair[0])) {
            lStr = aPair[1];
            rStr = bPair[1];
        } else {
            lStr = aPair[0];
            rStr = bPair[0];
        }
        return lStr.compareTo(rStr);
    }

    private KeyManager() {
        initCommonParams();
    }

    public static KeyManager getInstance() {
        return KeyManagerHolder.getInstance();
    }

    private static class KeyManagerHolder {

        private static KeyManager instance = new KeyManager();

        public static KeyManager getInstance() {
            return instance;
        }
    }
}
