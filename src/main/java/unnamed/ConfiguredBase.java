/*
 * Abstract base that passes a flag up to BaseFlag and keeps one fixed KeyType configuration.
 */
package unnamed;

/**
 * 带配置的类型
 */
public abstract class ConfiguredBase extends BaseFlag {

    /**
     * 配置
     */
    public final KeyType config;

    public ConfiguredBase(boolean flag, KeyType config) {
        super(flag);
        this.config = config;
    }

    public KeyType getConfig() {
        return config;
    }


}
