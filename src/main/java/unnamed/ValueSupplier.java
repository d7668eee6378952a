package unnamed;

/**
 * One abstract method, so a lambda or method reference can implement it.
 */
@FunctionalInterface
public interface ValueSupplier<T> extends Supplier<T> {
    /**
     * Get a value.
     */
    @Override
    T get();
}
