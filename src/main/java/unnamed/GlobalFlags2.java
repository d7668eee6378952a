/*
 * Holds one static boolean flag, false until some code sets it.
 */
package unnamed;

public class GlobalFlags2 {
    public static boolean enabled;
}
