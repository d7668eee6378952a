package unnamed;

/**
 * Array helpers. Written from its callers.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * True for a null or empty array.
     */
    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Stores value at index; an index outside the array is ignored.
     */
    public static <T> void setElement(T[] array, int index, T value) {
        if (array != null && index >= 0 && index < array.length) {
            array[index] = value;
        }
    }
}
