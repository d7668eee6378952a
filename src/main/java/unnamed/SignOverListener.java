/*
 * Callback interface with one no-argument method, signOver, that returns nothing.
 */
package unnamed;

public interface SignOverListener {
    void signOver();
}
