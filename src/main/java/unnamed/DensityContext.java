/*
 * Stores an AppHost through setContext and reads its display density; getDensity returns 0 until
 * one is set.
 */
package unnamed;

public final class DensityContext {
    public static AppHost context;

    public static float getDensity() {
        if (context == null) {
            return 0.0f;
        }
        return context.context.getResources().getDisplayMetrics().density;
    }

    public static void setContext(AppHost appHost) {
        context = appHost;
    }
}
