/*
 * Reads two build values from android.os.SystemProperties through reflection, once per class load:
 * emuiVersion when BuildEx initializes, and VERSION.emuiApiLevel when the nested VERSION class is
 * first used. A reflection failure is logged and leaves the default, 0 or "", so callers never see
 * an exception. Both values are final after initialization, so a property change at runtime is not
 * seen.
 */
package com.jallevio.client.framework.utils;

import com.android.logmaker.LogMaker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * BuildEx
 *
 */
public class BuildEx {
    /**
     * Initialized separately from BuildEx. Touching only emuiVersion does not run the API-level
     * read.
     */
    public static class VERSION {
        /**
         * emuiApiLevel .
         */
        public static final int emuiApiLevel;

        static {
            emuiApiLevel = getEmuiApiLevel();
        }
    }

    /**
     * emuiVersion .
     */
    public static final String emuiVersion;

    static {
        emuiVersion = getEmuiVersion();
    }

    /**
     * readEmuiApiLevelFromSystemProperties .
     *
     * @return EmuiApiLevel
     */
    public static int readEmuiApiLevel() {
        // Returned when a reflection step throws.
        int emuiApi = 0;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", String.class, int.class);
            // getInt is static, so the receiver argument is ignored. The property default of 0
            // means an unset property also returns 0.
            return (Integer) getIntMethod.invoke(systemPropertiesClass, "ro.build.hw_emui_api_level", 0);
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error("BuildEx", "getEMUISdkInt ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error("BuildEx", "getEMUISdkInt NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error("BuildEx", "getEMUISdkInt IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error("BuildEx", "getEMUISdkInt IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogMaker.Companion.error("BuildEx", "getEMUISdkInt InvocationTargetException");
        }
        return emuiApi;
    }

    /**
     * getEMUIVersion.
     *
     * @return EMUIVersion
     */
    public static String getEmuiVersion() {
        String emuiVersion = "";
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            // Only a String result is used. Anything else leaves "".
            Object version = getMethod.invoke(classType, "ro.build.version.emui");
            if (version instanceof String) {
                emuiVersion = (String) getMethod.invoke(classType, "ro.build.version.emui");
                return emuiVersion;
            }
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error("BuildEx", "getEMUIVersion ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error("BuildEx", "getEMUIVersion NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error("BuildEx", "getEMUIVersion IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error("BuildEx", "getEMUIVersion IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogMaker.Companion.error("BuildEx", "getEMUIVersion InvocationTargetException");
        }
        return emuiVersion;
    }

    /**
     * getEmuiApiLevel .
     *
     * @return getEmuiApiLevel
     */
    public static int getEmuiApiLevel() {
        // Delegates to readEmuiApiLevel. Each call reads the property again, unlike the cached
        // VERSION.emuiApiLevel.
        return readEmuiApiLevel();
    }
}
