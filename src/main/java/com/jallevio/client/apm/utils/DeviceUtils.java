package com.jallevio.client.apm.utils;

import java.lang.reflect.Method;

/**
 * 设备操作
 */
public class DeviceUtils {
    /**
     * get system property
     * @param property String
     * @param defaultValue String
     * @return String
     */
    public static String getSystemProperty(final String property, final String defaultValue) {
        try {
            // SystemProperties is reached through reflection. The Class object is passed as the
            // receiver, which a static method ignores.
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            Method getMethod = aClass.getMethod("get", String.class, String.class);
            Object object = getMethod.invoke(aClass, property, defaultValue);
            if (object instanceof String) {
                return (String) object;
            }
        } catch (Exception e) {
            // ignore
        }
        // Returns null, not defaultValue, when reflection fails or the result is not a String.
        return null;
    }

    /**
     * get system property with defaultValue empty
     * @param property String
     * @return String
     */
    public static String getSystemProperty(final String property) {
        return getSystemProperty(property, "");
    }

}
