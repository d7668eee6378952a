package unnamed;

/**
 * Which shops' orders PaySuccessfulActivity counts points for together. The list of those carrier
 * codes is not in the tree: none, so each order is counted on its own.
 */
public class OrderUtils {
    public static boolean isSupportedCarrier(String carrierCode) {
        return false;
    }
}
