package unnamed;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Security;
import java.util.Map;

/**
 * Property reader that looks in security properties first, then in thread-local overrides,
 * then in system properties.
 */

public class PropertyReader {

    /**
     * Per-thread Map from property name to String value; read only when no security property of
     * that name exists.
     */
    public static final ThreadLocal overrides = new ThreadLocal();

    /**
     * Get the int value for a property
     *
     * @param propertyName the name of the property of interest.
     * @param defaultValue a default value.
     * @return an int value.
     */
    public static int getIntProperty(String propertyName, int defaultValue) {
        String value = getProperty(propertyName);

        if (value != null) {
            // A value that is not an integer throws NumberFormatException; the default applies
            // only when the property is absent.
            return Integer.parseInt(value);
        }
        return defaultValue;
    }

    /**
     * Gets a property.
     *
     * @param name the name of the property of interest.
     * @return a value if one got associated with name, null otherwise.
     */
    public static String getProperty(String name) {
        // Lookup order is security property, then this thread's overrides, then system property;
        // the first non-null wins, so overrides cannot replace a security property.
        final String sprop = (String) AccessController.doPrivileged(
                new PrivilegedAction() {
                    @Override
                    public Object run() {
                        return Security.getProperty(name);
                    }
                });

        if (sprop != null) {
            return sprop;
        } else {
            final Map tprop = (Map) overrides.get();
            if (tprop != null) {
                final String tempProp = (String) tprop.get(name);
                if (tempProp != null) {
                    return tempProp;
                }
            }

            return (String) AccessController.doPrivileged(
                    new PrivilegedAction() {
                        @Override
                        public Object run() {
                            return System.getProperty(name);
                        }
                    });
        }
    }

    /**
     * Get the boolean value for a property.
     *
     * @param propertyName the name of the property of interest.
     * @return a boolean value.
     */
    public static boolean getBooleanProperty(String propertyName) {
        // Only AccessControlException maps to false; getProperty and getIntProperty let it
        // propagate.
        try {
            String value = getProperty(propertyName);
            return value != null && isTrue(value);
        } catch (AccessControlException e) {
            return false;
        }
    }

    /**
     * Accepts exactly four letters spelling true in any case, so " true", "yes" and "1" are false.
     */
    public static boolean isTrue(String s) {
        return s != null
                && s.length() == 4
                && (s.charAt(0) == 't' || s.charAt(0) == 'T')
                && (s.charAt(1) == 'r' || s.charAt(1) == 'R')
                && (s.charAt(2) == 'u' || s.charAt(2) == 'U')
                && (s.charAt(3) == 'e' || s.charAt(3) == 'E');
    }
}
