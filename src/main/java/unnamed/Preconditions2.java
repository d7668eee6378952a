/*
 * Throws LocationServiceException for an empty string or a null value. checkNotEmpty treats null
 * and "" alike and, like checkNotNullObject, uses code 10100 with its looked-up message plus a
 * type suffix. checkNotNull takes both code and message from the caller. The name argument does
 * not appear in any message.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.location.lite.common.exception.LocationServiceException;

public class Preconditions2 {
    public static void checkNotEmpty(String name, String value) {
        if (TextUtils.isEmpty(value)) {
            throw new LocationServiceException(10100, ErrorMessages.getMessage(10100) + ":for String");
        }
    }

    public static <T> void checkNotNull(String name, T value, int errorType, String message) {
        if (value == null) {
            throw new LocationServiceException(errorType, message);
        }
    }

    public static <T> void checkNotNullObject(String name, T value, Class<T> cls) {
        if (value == null) {
            throw new LocationServiceException(10100, ErrorMessages.getMessage(10100) + ":for object");

        }
    }
}
