/*
 * A subclass whose only change is an override of g() that always returns false.
 */
package unnamed;

public class NonAnimatingLayoutAnimation extends com.facebook.react.uimanager.layoutanimation.b {
    public NonAnimatingLayoutAnimation() {
    }

    @Override
    public boolean g() {
        return false;
    }
}
