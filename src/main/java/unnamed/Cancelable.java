/*
 * Single-method callback that cancels some work and may throw any Throwable.
 */
package unnamed;

@FunctionalInterface
public interface Cancelable {
    void cancel() throws Throwable;
}
