/*
 * Holds one process-wide boolean that any class can read or set directly.
 */
package unnamed;

/**
 * 默认关闭的开关
 */
public class FeatureFlags2 {
    public static boolean enabled;
}
