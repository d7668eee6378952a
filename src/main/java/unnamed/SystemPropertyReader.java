package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public class SystemPropertyReader {
    public static final String TAG;

    static {
        TAG = "PropertyUtil";
    }

    /**
     * Reads the property through reflection. On any listed exception, or a non-String result, str2
     * is returned as the default.
     */
    public static String getSystemProperty(String str, String str2) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // get is static, so the receiver passed to invoke is ignored.
            Object invoke = cls.getDeclaredMethod("get", String.class, String.class).invoke(cls, str, str2);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassCastException | ClassNotFoundException e) {
            String str3 = TAG;
            Log.e(str3, "An exception occurred while reading string system properties: " + str);
        }
        return str2;
    }
}
