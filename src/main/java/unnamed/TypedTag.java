package unnamed;

/**
 * A marker interface without methods, parameterised by a type {@code T}.
 *
 * @param <T> the associated type
 */
public interface TypedTag<T> {
}
