/*
 * Lazily builds one shared AnimationConfig on the first getInstance call, set to value 0 and
 * enabled, then reuses it.
 */
package unnamed;

public class AnimationHolder {
    public static AnimationConfig instance;

    public static AnimationConfig getInstance() {
        if (instance == null) {
            instance = AnimationConfigFactory.create();
            instance.setValue(0.0f);
            instance.setEnabled(true);
        }
        return instance;
    }
}
