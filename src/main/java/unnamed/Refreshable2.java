/*
 * Single-method contract: implementers do their own refresh work when refresh() is called.
 */
package unnamed;

public interface Refreshable2 {
    void refresh();
}
