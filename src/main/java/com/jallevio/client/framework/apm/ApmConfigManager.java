/*
 * Loads APM page settings from a bundled JSON asset into a shared singleton. The settings are page
 * names mapped to page types, the list of ttiRnPages, and image detect strategies keyed by page
 * name. init clears the state, reads the asset once and passes the same text to both loaders, and
 * each loader parses it separately. The getters then return the live collections.
 */
package com.jallevio.client.framework.apm;

import com.jallevio.client.framework.utils.StringUtils;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jallevio.client.framework.apm.ApmPageConfig.DetectStrategy;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;

import unnamed.ImageDetectConfig;

/**
 * APM配置项管理
 */
public class ApmConfigManager {


    /**
     * volatile makes the instance written inside the lock visible to threads that read it outside
     * the lock, which the double-checked getInstance relies on.
     */
    public static volatile ApmConfigManager instance;


    public final Map<String, String> pageTypes = new HashMap<String, String>();


    public final Map<String, ImageDetectConfig> detectStrategies = new HashMap<String, ImageDetectConfig>();


    public List<String> ttiRnPages = new ArrayList<>();


    /**
     * <获取实例>
     * 
     * @return [成功获取实例]
     */
    public static ApmConfigManager getInstance() {

        if (instance == null) {
            synchronized (ApmConfigManager.class) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one instance.
                if (instance == null) {
                    instance = new ApmConfigManager();
                }
            }
        }
        return instance;
    }

    public static Map<String, DetectStrategy> toStrategyMap(final List<DetectStrategy> strategies) {
        Map<String, DetectStrategy> strategyMap = new HashMap<String, DetectStrategy>();
        // A null or empty list yields an empty map, never null.
        if (null == strategies || strategies.isEmpty()) {
            return strategyMap;
        }

        for (DetectStrategy strategy : strategies) {
            if (null != strategy) {
                // Null entries are skipped; if two strategies share a page name, the later one in
                // the list wins.
                strategyMap.put(strategy.getPageName(), strategy);
            }
        }

        return strategyMap;
    }

    public void init(Context context) {
        // pageTypes and ttiRnPages are cleared here because loadPageTypes only adds to them, while
        // loadDetectStrategies clears its own map.
        pageTypes.clear();
        ttiRnPages.clear();
        String json = StringUtils.readAssetString(context, "apm_page_type_config.json");
        loadPageTypes(json);
        loadDetectStrategies(json);
    }


    public final void loadDetectStrategies(final String configJson) {
        // Cleared before the empty check, so an empty config leaves no strategies.
        detectStrategies.clear();
        if (TextUtils.isEmpty(configJson)) {
            return;
        }

        ApmPageConfig config = GsonUtils.fromJson(configJson, ApmPageConfig.class);

        if (null != config) {
            detectStrategies.putAll(toStrategyMap(config.getDetectStrategy()));
        }
    }


    /**
     * Merges into the existing collections without clearing them, so calling this outside init
     * accumulates entries.
     */
    public final void loadPageTypes(final String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            return;
        }

        ApmPageConfig config = GsonUtils.fromJson(configJson, ApmPageConfig.class);

        if (null != config) {
            if (config.getPageTypes() != null) {
                pageTypes.putAll(config.getPageTypes());
                // The ttiRnPage list is read only when pageTypes is present in the config;
                // otherwise it is ignored.
                if (config.getTtiRnPage() != null) {
                    ttiRnPages.addAll(config.getTtiRnPage());
                }
            }
        }
    }

    /**
     * <获取页面类型>
     * 
     * @return [成功获取页面类型]
     */
    public Map<String, String> getPageTypes() {
        return pageTypes;
    }

    /**
     * <获取检测策略>
     * 
     * @return  [成功获取检测策略]
     */
    public Map<String, ImageDetectConfig> getDetectStrategies() {
        return detectStrategies;
    }

    public List<String> getTtiRnPages() {
        return ttiRnPages;
    }
}
