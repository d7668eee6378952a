package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

/**
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
    /**
     * Element one
     */
    @Nullable
    public T first;
    /**
     * Element two
     */
    @Nullable
    public T second;

    /**
     * set new values for previous pair.
     */
    public void setValues(T first, T second) {
        this.first = first;
        this.second = second;
    }

    /**
     * 与一个 Pair 比较，两个元素都相等时返回 true
     */
    @Override
    public boolean equals(Object o) {
        // Only androidx Pair instances can compare equal. A MutablePair is not a Pair, so two
        // MutablePair objects never equal each other.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return objectEquals(p.first, first) && objectEquals(p.second, second);
    }

    public static boolean objectEquals(Object a, Object b) {
        // Two nulls are equal. A null a with a non-null b is false.
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public int hashCode() {
        // Null counts as 0. XOR is symmetric, so swapping first and second keeps the hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
