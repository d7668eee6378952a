/*
 * Holds scheduler helpers built around a purge flag that is read once from the rx3.purge-enabled
 * system property. The flag decides whether executors from newScheduledExecutor drop cancelled
 * tasks from their queues. readBooleanProperty is the shared parser, and it reads values through a
 * KeyExtractor.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class SchedulerUtils {

    public static final boolean purgeEnabled;

    static {
        // This is snapshot for the purgeEnabled property
        boolean purge = readBooleanProperty(true, "rx3.purge-enabled", true, true, new SystemPropertyLookup());

        // Fixed at class load, so later changes to the property have no effect. It is true when
        // the property is unset, set to exactly "true", or unreadable.
        purgeEnabled = purge;
    }


    
    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory threadFactory) {
        // One core thread, so tasks on this executor run one at a time.
        final ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1, threadFactory);
        // When true, cancelled tasks are removed from the work queue right away instead of waiting
        // until their delay expires.
        exec.setRemoveOnCancelPolicy(purgeEnabled);
        return exec;
    }

    /**
     * With enabled false, it returns defaultNoValue without reading anything. A null value gives
     * defaultValue, and any other value is true only if it equals "true" exactly, so "TRUE" gives
     * false. A lookup failure is logged and also gives defaultValue.
     */
    public static boolean readBooleanProperty(boolean enabled, String propertyName, boolean defaultValue,
                                               boolean defaultNoValue, KeyExtractor<String, String> propertyReader) {
        if (enabled) {
            try {
                final String value = propertyReader.apply(propertyName);
                if (value == null) {
                    return defaultValue;
                }

                return "true".equals(value);
            } catch (Throwable ex) {
                ErrorLogger.handle(ex);
            }
            return defaultValue;
        }
        return defaultNoValue;
    }

    /**
     * Looks up a property from system properties.
     */
    public static final class SystemPropertyLookup implements KeyExtractor<String, String> {
        @Override
        public String apply(String key) {
            // System.getProperty can throw, for example SecurityException; readBooleanProperty
            // catches that.
            return System.getProperty(key);
        }
    }


}
