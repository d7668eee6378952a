/*
 * Pairs the boolean flag held by BaseFlag with a final reference to a StateConfig.
 */
package unnamed;

public class ConfigState extends BaseFlag
{
    public final StateConfig config;
    
    public ConfigState(final boolean flag, final StateConfig config) {
        super(flag);
        this.config = config;
    }
    
    public StateConfig getConfig() {
        return this.config;
    }
}
