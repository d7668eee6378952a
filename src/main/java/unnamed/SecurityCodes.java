/*
 * Maps categories 5 and 6 to fixed primary and secondary codes; any other category makes either
 * method throw IllegalArgumentException.
 */
package unnamed;

public class SecurityCodes {
    public static int getPrimaryCode(int i) {
        if (i == 5) {
            return 5224;
        }
        if (i == 6) {
            return 12392;
        }
        throw new IllegalArgumentException("unknown security category: " + i);
    }

    public static int getSecondaryCode(int i) {
        if (i == 5) {
            return 14880;
        }
        if (i == 6) {
            return 38432;
        }
        throw new IllegalArgumentException("unknown security category: " + i);
    }
}
