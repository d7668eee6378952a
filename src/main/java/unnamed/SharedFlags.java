/*
 * Adds one static enabled flag to the FlagHolder.Base type; it is shared process-wide and false
 * until set.
 */
package unnamed;

public class SharedFlags extends FlagHolder.Base {
    public static boolean enabled;
}
