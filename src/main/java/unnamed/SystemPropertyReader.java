package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public class SystemPropertyReader {
    public static final String TAG;

    static {
        TAG = "PropertyUtil";
    }

    /**
     * Reads the property through reflection. On any listed exception, or a non-String result, def
     * is returned as the default.
     */
    public static String getSystemProperty(String key, String def) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // get is static, so the receiver passed to invoke is ignored.
            Object invoke = cls.getDeclaredMethod("get", String.class, String.class).invoke(cls, key, def);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassCastException | ClassNotFoundException e) {
            Log.e(TAG, "An exception occurred while reading string system properties: " + key);
        }
        return def;
    }
}
