/*
 * Null-tolerant emptiness checks, where a null collection or array counts as empty just like one
 * with zero elements.
 */
package unnamed;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
