package unnamed;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Supplies a value of type {@code T}.
 */
@Nullsafe(Nullsafe.Mode.STRICT)
public interface NullableSupplier<T> {
    /**
     * Returns the supplied value.
     */
    T get();
}
