/*
 * Model that ApmConfigManager parses from the APM page config JSON. It holds a page-name to
 * page-type map, a list of detect strategies and a list of TTI RN page names. Each DetectStrategy
 * carries the height bounds, page name, strategy name and enable flag for one page, and it is
 * exposed through ImageDetectConfig and IDetectStrategy.
 */
package com.jallevio.client.framework.apm;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.jallevio.client.apm.interfaces.IDetectStrategy;

import unnamed.ImageDetectConfig;

/**
 * 页面APM配置
 */
public class ApmPageConfig implements Serializable {
    /**
     * 序列号ID
     */
    private static final long serialVersionUID = 1246798362373847714L;
    private Map<String, String> pageTypes;

    private List<DetectStrategy> detectStrategy;

    private List<String> ttiRnPage;

    /**
     * Returns null when the parsed config had no strategy list; ApmConfigManager.toStrategyMap
     * turns that into an empty map.
     */
    public List<DetectStrategy> getDetectStrategy() {
        return detectStrategy;
    }

    public Map<String, String> getPageTypes() {
        return pageTypes;
    }

    public List<String> getTtiRnPage() {
        return ttiRnPage;
    }

    public void setDetectStrategy(List<DetectStrategy> detectStrategy) {
        this.detectStrategy = detectStrategy;
    }

    public void setPageTypes(Map<String, String> pageTypes) {
        this.pageTypes = pageTypes;
    }

    public void setTtiRnPage(List<String> ttiRnPage) {
        this.ttiRnPage = ttiRnPage;
    }

    public static class DetectStrategy implements Serializable, ImageDetectConfig, IDetectStrategy {

        /**
         * 序列号ID
         */
        private static final long serialVersionUID = 828768740823544385L;

        /**
         * Both height bounds are primitives, so they read as 0 when never set.
         */
        private float detectMaxHeight;

        private float detectMinHeight;

        private String pageName;

        private String strategyName;

        /**
         * Boxed so that a missing value stays null, which isDetectEnable treats as enabled.
         */
        private Boolean detectEnable;

        @Override
        public float getDetectMaxHeight() {
            return detectMaxHeight;
        }

        @Override
        public float getDetectMinHeight() {
            return detectMinHeight;
        }

        /**
         * The page name becomes the key under which ApmConfigManager stores this strategy.
         */
        public String getPageName() {
            return pageName;
        }

        @Override
        public String getStrategyName() {
            return strategyName;
        }

        @Override
        public Boolean isDetectEnable() {
            // Null or true gives true, so only an explicit false turns detection off.
            return detectEnable == null || detectEnable;
        }

        public void setDetectEnable(Boolean detectEnable) {
            this.detectEnable = detectEnable;
        }

        public void setDetectMaxHeight(float detectMaxHeight) {
            this.detectMaxHeight = detectMaxHeight;
        }

        public void setDetectMinHeight(float detectMinHeight) {
            this.detectMinHeight = detectMinHeight;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setStrategyName(String strategyName) {
            this.strategyName = strategyName;
        }
    }
}
