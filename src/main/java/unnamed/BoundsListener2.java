/*
 * Callback interface for layout changes, reported as four int values.
 */
package unnamed;

public interface BoundsListener2 {
    void onLayoutChanged(int i, int i2, int i3, int i4);
}
