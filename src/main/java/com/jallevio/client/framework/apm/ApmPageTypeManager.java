/*
 * Loads page settings from the apm_page_type_config.json asset into two lookup maps held by a
 * lazily created singleton: page name to page type, and page name to detection strategy.
 * loadConfig reads the asset once and hands the same text to two loaders, each parsing it with
 * Gson on its own. Callers read the live maps through the getters.
 */
package com.jallevio.client.framework.apm;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.apm.interfaces.IDetectStrategy;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * apm_page_type_config.json加载管理器
 */

public class ApmPageTypeManager {
    /**
     * Final, so the map objects never change; reloads clear and refill them in place, and the
     * getters hand out these same maps.
     */
    public final Map<String, String> pageTypes = new HashMap<>();
    public final Map<String, IDetectStrategy> detectStrategies = new HashMap<>();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ApmPageTypeManager instance;

    private ApmPageTypeManager() {
    }

    /**
     * 获取页面和页面类型的配置
     *
     * @return 返回页面类型的配置
     */
    public Map<String, String> getPageTypes() {
        return pageTypes;
    }

    /**
     * 获取页面检测策略的配置
     *
     * @return 返回页面检测策略的配置
     */
    public Map<String, IDetectStrategy> getDetectStrategies() {
        return detectStrategies;
    }

    /**
     * 获取 ApmPageTypeManager 实例
     *
     * @return ApmPageTypeManager 实例
     */
    public static ApmPageTypeManager getInstance() {
        if (instance == null) {
            synchronized (ApmPageTypeManager.class) {
                if (instance == null) {
                    instance = new ApmPageTypeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 制造 Map，用于存储页面名称和对应的策略
     *
     * @param configList 配置列表，包含页面名称和对应的策略
     * @return 页面名称和对应策略的映射
     */
    public static Map<String, ApmPageConfig.DetectStrategy> buildStrategyMap(List<ApmPageConfig.DetectStrategy> configList) {
        Map<String, ApmPageConfig.DetectStrategy> map = new HashMap<>();
        if (configList != null && !configList.isEmpty()) {
            for (ApmPageConfig.DetectStrategy config : configList) {
                if (config != null) {
                    // Null entries are skipped; when two entries share a page name the later one
                    // wins.
                    map.put(config.getPageName(), config);
                }
            }
        }
        return map;
    }

    /**
     * 从文件加载配置
     *
     * @param context 上下文对象
     */
    public void loadConfig(Context context) {
        // pageTypes is cleared here because loadPageTypes only adds; detectStrategies is cleared
        // inside its own loader.
        pageTypes.clear();
        String content = StringUtils.readAssetString(context, "apm_page_type_config.json");
        loadPageTypes(content);
        loadDetectStrategies(content);
    }

    public final void loadDetectStrategies(String content) {
        detectStrategies.clear();
        // Empty content, a failed parse or an absent strategy list leaves the map empty, since it
        // was cleared first.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ApmPageConfig config = GsonUtils.fromJson(content, ApmPageConfig.class);
        if (config == null) {
            return;
        }
        List<ApmPageConfig.DetectStrategy> detectStrategy = config.getDetectStrategy();
        Map<String, ApmPageConfig.DetectStrategy> map = buildStrategyMap(detectStrategy);
        detectStrategies.putAll(map);
    }

    public final void loadPageTypes(String content) {
        // Adds to the current entries without clearing them, so called on its own it merges with
        // earlier loads; empty content, a failed parse or no pageTypes object leave the map as it
        // was.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ApmPageConfig config = GsonUtils.fromJson(content, ApmPageConfig.class);
        if (config == null) {
            return;
        }
        Map<String, String> map = config.getPageTypes();
        if (map == null) {
            return;
        }
        pageTypes.putAll(map);
    }
}
