/*
 * Fixed set of numbered levels, each with an enabled flag and a legacy flag. VALUES lists the five
 * constants in code order 0 to 4, so VALUES[i].code equals i.
 */
package unnamed;

public class FeatureLevel {

    public static final FeatureLevel LEVEL_0 = new FeatureLevel(0, true, false);

    /**
     * Level 1 is the only constant with legacy set to true.
     */
    @Deprecated
    public static final FeatureLevel LEVEL_1 = new FeatureLevel(1, true, true);

    public static final FeatureLevel LEVEL_2 = new FeatureLevel(2, false, false);


    public static final FeatureLevel LEVEL_3 = new FeatureLevel(3, true, false);
    public static final FeatureLevel LEVEL_4 = new FeatureLevel(4, true, false);

    public static final FeatureLevel[] VALUES = {LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4};

    public final int code;
    public final boolean enabled;
    public final boolean legacy;

    public FeatureLevel(int lvl, boolean enabled, boolean legacy) {
        this.code = lvl;
        this.enabled = enabled;
        this.legacy = legacy;
    }
}
