/*
 * Contract for an overlay that can be prepared, shown and dismissed.
 */
package unnamed;

public interface Overlay {
    void prepare();

    void show();

    void dismiss();
}
