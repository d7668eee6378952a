package unnamed;

/**
 * 识图配置
 */
public interface ImageDetectConfig {

    /**
     * 是否开启识图
     * @return Boolean
     */
    Boolean isDetectEnable();

    /**
     * 可配置最小高
     * @return float
     */
    float getDetectMinHeight();

    /**
     * 可配置最大高
     * @return float
     */
    float getDetectMaxHeight();

    /**
     * 配置识图策略名称
     * @return String
     */
    String getStrategyName();

}
