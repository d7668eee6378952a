/*
 * Layout animation subclass whose g() override always returns true.
 */
package unnamed;

public class AlwaysEnabledAnimation extends com.facebook.react.uimanager.layoutanimation.b {
    @Override
    public boolean g() {
        return true;
    }
}
