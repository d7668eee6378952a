package com.jallevio.client.rn.env;

import java.util.List;

/**
 * RN缓存接口
 */
public interface IRnCommonCache {
    /*
     * 根据url删除接口缓存
     * @param cacheKeys 缓存的key
     */

    boolean clearApiCacheByUrl(List<String> cacheKeys);

}
