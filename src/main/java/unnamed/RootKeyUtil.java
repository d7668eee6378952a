package unnamed;

/**
 * The root key material that BelowAndroid6RootKeyUtil.getInstance assembles from the four key
 * components kept in its preference files. Written from its caller.
 */
public class RootKeyUtil {
    private final String[] components;

    private RootKeyUtil(String[] components) {
        this.components = components;
    }

    public static RootKeyUtil newInstance(String first, String second, String third, String fourth) {
        return new RootKeyUtil(new String[] {first, second, third, fourth});
    }
}
