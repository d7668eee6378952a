/*
 * Pairs a ConfigData with the startActivity flag passed to BaseOption.
 */
package unnamed;

public class ConfigOption extends BaseOption {
    public final ConfigData config;

    public ConfigOption(boolean startActivity, ConfigData config) {
        super(startActivity);
        this.config = config;
    }

    public ConfigData getConfig() {
        return config;
    }
}
