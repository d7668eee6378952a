/*
 * Untyped callback; caller and implementation must agree on argument order and types.
 */
package unnamed;

public interface VarargCallback {

    void call(Object... args);
}
