package unnamed;

/**
 * 通用常量
 */
public class CommonConstants {
    /**
     * 默认国家码
     */
    public static final String DEFAULT_COUNTRY = "CN";
}
