package unnamed;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

/**
 * Utility class for finding fields using reflection.
 */
public class ReflectionFieldFinder {
    /**
     * Tries the exact name first. Only if it is absent does it return the first declared field
     * whose type equals type exactly; subtypes don't match. Superclass fields are never searched,
     * and the result is null when neither lookup finds a field.
     */
    @Nullable
    public static Field findField(Class clazz, Class type, String name) {
        Object field;
        try {
            field = clazz.getDeclaredField(name);
            ((Field) field).setAccessible(true);
            return (Field) field;
        } catch (NoSuchFieldException ignored) {
            // Fall back to the first declared field of the requested type
            field = null;
            Field[] fields = clazz.getDeclaredFields();
            Field f;
            for (Field systemField : fields) {
                f = systemField;
                if (f.getType() == type) {
                    field = f;
                    ((Field) field).setAccessible(true);
                    break;
                }
            }
        }
        return (Field) field;
    }

}
