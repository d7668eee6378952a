/*
 * Fixes ValueCallback2 to Object values and adds no members of its own.
 */
package unnamed;

public class ObjectHolder extends ValueCallback2<Object> {
}
