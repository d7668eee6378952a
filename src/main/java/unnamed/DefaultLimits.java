package unnamed;

public class DefaultLimits {

    /**
     * get default limit.
     *
     * @return default limit
     */
    public static int getDefaultLimit() {
        // Always 100.
        return Integer.parseInt("100");
    }

}
