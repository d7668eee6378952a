package com.jallevio.client.framework.stringupdate.interfaces;

import java.util.HashMap;
import java.util.List;

/**
 * Configuration used by the layout factory and CustomResources. A null or empty getStringByKey
 * result means "no override", and a null getViewNames result turns off configured view creation.
 */
public interface IStringUpdateConfig {
    /**
     * 获取自定义控件列表
     *
     * @return 控件列表
     */
    List<String> getViewNames();

    /**
     * 清除缓存
     */
    void clearCache();

    /**
     * 获取默认的命名空间
     *
     * @return 默认命名空间
     */
    String getDefaultNamespace();

    /**
     * 获取自定义的命名空间
     *
     * @return 自定义命名空间
     */
    String getCustomNamespace();

    /**
     * 通过 key 获取value
     *
     * @param key 需要获取的key
     * @return 对应的 value
     */
    String getStringByKey(String key);

    /**
     * 获取strings.xml中所有的 key-value
     *
     * @return hashmap 对象
     */
    HashMap<String, HashMap<String, String>> getStringMap();

    /**
     * 重新获取配置文件
     */
    void reloadConfig();

    /**
     * 根据key获取对应的默认值
     *
     * @param key key
     * @return 默认值
     */
    String getFallbackString(String key);

    /**
     * 写入数据
     *
     * @param key key
     * @param value value
     */
    void putString(String key, String value);

    /**
     * 是否开启国际化
     *
     * @return true 开启 false 关闭
     */
    boolean isEnabled();

}
